/*
 * Immutable value describing one snapshot request: JPEG quality, rotation in degrees and the
 * completer that finishes the caller's future. SnapshotAttacher creates one per snapshot call and
 * hands it to the renderer; equality and hashing cover all three fields.
 */
package app.render;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class PendingSnapshot extends GlRenderer.Snapshot {
    public final int jpegQuality;
    public final int rotationDegrees;
    public final CallbackToFutureAdapter.Completer<Void> completer;

    /**
     * Values are stored as given, with no range check on quality or rotation and no null check on
     * the completer.
     */
    public PendingSnapshot(int jpegQuality, int rotationDegrees, CallbackToFutureAdapter.Completer<Void> completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    @Override // app.render.GlRenderer.Snapshot
    public CallbackToFutureAdapter.Completer<Void> getCompleter() {
        return this.completer;
    }

    @Override // app.render.GlRenderer.Snapshot
    public int getJpegQuality() {
        return this.jpegQuality;
    }

    @Override // app.render.GlRenderer.Snapshot
    public int getRotationDegrees() {
        return this.rotationDegrees;
    }

    public String toString() {
        return "PendingSnapshot{jpegQuality=" + this.jpegQuality + ", rotationDegrees=" + this.rotationDegrees + ", completer=" + this.completer + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GlRenderer.Snapshot)) {
            return false;
        }
        GlRenderer.Snapshot snapshot = (GlRenderer.Snapshot) obj;
        // Completers are compared with their own equals, so two requests with equal numbers but
        // different completers are different snapshots.
        return this.jpegQuality == snapshot.getJpegQuality() && this.rotationDegrees == snapshot.getRotationDegrees() && this.completer.equals(snapshot.getCompleter());
    }

    public int hashCode() {
        // Mixes quality, then rotation, then the completer's hash; a null completer makes this
        // throw NullPointerException.
        return ((((this.jpegQuality ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.completer.hashCode();
    }
}
