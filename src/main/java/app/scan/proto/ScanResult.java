/*
 * Gathers one result: text, format and error-code ints, an items list that setElement fills with
 * SizeMessage entries, nested message references, and a bitField0 whose bits back the has* checks.
 * Each getter for a nested message substitutes that type's default for a null field, so those
 * getters never return null. getFormat and getErrorCode map their raw ints and turn 0 into 1.
 * Apart from the constructor and t, only setElement changes state. The static block at the end
 * builds DEFAULT_INSTANCE and registers it with s0_2.o.
 */
package app.scan.proto;

import app.util2.AppUtils;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.K_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;

public final class ScanResult extends s0_2 implements X0_2 {
    private static final ScanResult DEFAULT_INSTANCE;
    private int bitField0;
    private int errorCode;
    private int format;
    private A0_2 tags;
    private A0_2 items;
    private byte memoizedIsInitialized = 2;
    private zzdb unknownFields = zzdb.zzb;
    private String text = "";
    private K_2 location;
    private FrameMessage frame;
    private HeaderMessage header;
    private FooterMessage footer;
    private y0_2 extras = t0_2.d;
    private String source;
    private boolean flagged;
    private zzdb rawBytes;
    private BoundsMessage bounds;
    private PointMessage point;
    private StringPair metadata;
    private ExtendedInfo extended;
    private TextPair textPair;
    private double confidence;
    private LabelList rawData;

    /**
     * Points items and tags at the same shared g1_2.d, sets source to an empty string and flagged
     * to true, and copies unknownFields into rawBytes, so a new result holds equal references in
     * both.
     */
    public ScanResult() {
        g1_2 emptyList = g1_2.d;
        this.items = emptyList;
        this.source = "";
        this.tags = emptyList;
        this.flagged = true;
        // Field initialisers run before this body, so unknownFields already holds zzdb.zzb at this
        // point.
        this.rawBytes = this.unknownFields;
    }

    public static ScanResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Substitutes the shared PointMessage default when no point is stored; hasPoint reads bit 1024
     * of bitField0 and does not test this field for null.
     */
    public final PointMessage getPoint() {
        PointMessage pointMessage = this.point;
        return pointMessage == null ? PointMessage.getDefaultInstance() : pointMessage;
    }

    public final StringPair getMetadata() {
        StringPair stringPair = this.metadata;
        return stringPair == null ? StringPair.getDefaultInstance() : stringPair;
    }

    public final TextPair getTextPair() {
        TextPair textPair = this.textPair;
        return textPair == null ? TextPair.getDefaultInstance() : textPair;
    }

    public final ExtendedInfo getExtended() {
        ExtendedInfo extendedInfo = this.extended;
        return extendedInfo == null ? ExtendedInfo.getDefaultInstance() : extendedInfo;
    }

    public final BoundsMessage getBounds() {
        BoundsMessage boundsMessage = this.bounds;
        return boundsMessage == null ? BoundsMessage.getDefaultInstance() : boundsMessage;
    }

    public final FooterMessage getFooter() {
        FooterMessage footerMessage = this.footer;
        return footerMessage == null ? FooterMessage.getDefaultInstance() : footerMessage;
    }

    public final zzdb getUnknownFields() {
        return this.unknownFields;
    }

    public final String getText() {
        return this.text;
    }

    public final A0_2 getItemsList() {
        return this.items;
    }

    /**
     * Each has* method tests one bit of bitField0: 16 header, 32 location, 64 metadata, 128
     * extended, 256 textPair, 512 frame, 1024 point, 2048 bounds, 4096 footer.
     */
    public final boolean hasBounds() {
        return (this.bitField0 & 2048) != 0;
    }

    public final boolean hasHeader() {
        return (this.bitField0 & 16) != 0;
    }

    public final boolean hasFooter() {
        return (this.bitField0 & 4096) != 0;
    }

    public final boolean hasLocation() {
        return (this.bitField0 & 32) != 0;
    }

    public final boolean hasPoint() {
        return (this.bitField0 & 1024) != 0;
    }

    public final boolean hasMetadata() {
        return (this.bitField0 & 64) != 0;
    }

    public final boolean hasExtended() {
        return (this.bitField0 & 128) != 0;
    }

    public final boolean hasFrame() {
        return (this.bitField0 & 512) != 0;
    }

    public final boolean hasTextPair() {
        return (this.bitField0 & 256) != 0;
    }

    /**
     * Example: a raw format that AppUtils.mapCodeToValue maps to 0 comes back as 1, so callers
     * cannot tell it apart from a code that maps to 1.
     */
    public final int getFormat() {
        int value = AppUtils.mapCodeToValue(this.format);
        return value == 0 ? 1 : value;
    }

    /**
     * Static and takes the target result first. When items.b() is false, the list is first
     * replaced with items.j(n), where n is 10 for an empty list or twice the size, e.g. 4 entries
     * ask for 8. set then writes sizeMessage at index i.
     */
    public static void setElement(ScanResult scanResult, int i, SizeMessage sizeMessage) {
        A0_2 list = scanResult.items;
        if (!list.b()) {
            int size = list.size();
            // Reassigning the field matters: set below goes through scanResult.items, so it writes
            // to the replacement and not to the old list.
            scanResult.items = list.j(size == 0 ? 10 : size + size);
        }
        scanResult.items.set(i, sizeMessage);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2
    public final Object t(int i, s0_2 message) {
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            // Names FormatVerifier, ErrorCodeVerifier and SizeMessage.class twice; the two
            // verifiers use the same mappers as getFormat and getErrorCode.
            Object[] objects = {"", "", FormatVerifier.VERIFIER, "", "", "", ErrorCodeVerifier.VERIFIER, "", "", "", "", "", "",
                    "", SizeMessage.class, "", "", SizeMessage.class, "", "", "", "", "", "", "", ""};
            return new h1_2(DEFAULT_INSTANCE,
                    "",
                    objects);
        }
        if (i2 != 3) {
            if (i2 == 4) {
                // i = 5 gives a ScanResultBuilder over DEFAULT_INSTANCE.
                return new ScanResultBuilder(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new ScanResult();
    }

    /**
     * Same fallback as getFormat but through ErrorCodeMapper: a mapped 0 is returned as 1.
     */
    public final int getErrorCode() {
        int value = ErrorCodeMapper.mapCodeToValue(this.errorCode);
        return value == 0 ? 1 : value;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    /**
     * Falls back to whatever K_2.u() returns when no location is stored.
     */
    public final K_2 getLocation() {
        K_2 location = this.location;
        return location == null ? K_2.u() : location;
    }

    public final FrameMessage getFrame() {
        FrameMessage frameMessage = this.frame;
        return frameMessage == null ? FrameMessage.getDefaultInstance() : frameMessage;
    }

    public final HeaderMessage getHeader() {
        HeaderMessage headerMessage = this.header;
        return headerMessage == null ? HeaderMessage.getDefaultInstance() : headerMessage;
    }

    static {
        // The constructor runs here once to create DEFAULT_INSTANCE, which getDefaultInstance,
        // ScanResultBuilder's no-argument constructor and t's i = 5 and i = 6 branches all hand
        // out.
        ScanResult scanResult = new ScanResult();
        DEFAULT_INSTANCE = scanResult;
        s0_2.o(ScanResult.class, scanResult);
    }
}
