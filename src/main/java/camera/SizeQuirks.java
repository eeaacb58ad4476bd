/*
 * Serves three separate uses through the untyped holder, key and data fields, so which methods
 * work depends on the constructor used. Built from a camera id, it corrects the output sizes a
 * camera reports for an image format: it adds sizes for one device model and removes sizes listed
 * per device, chosen by brand, device, camera id and format. execute sends a chat-state change for
 * an open dialog through the socket manager. The list constructor builds mask animations, and the
 * three-argument constructor only stores its inputs.
 */
package camera;

import android.content.Context;
import android.os.Build;
import android.util.Size;

import androidx.camera.core.S_2;

import animation.MaskAnimation;

import com.airbnb.lottie.model.content.Mask;
import com.google.mlkit.common.sdkinternal.b_2;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.model.types.ChatState;

import features.ExcludedSizesFeature;
import features.ExtraSizesFeature;
import features.ServiceLocator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.messaging.db.ConversationStore;
import app.messaging.db.DialogInfo;
import app.monitoring.MonitoringParamsCache;
import app.requests2.ChatStateChangeRequest;
import app.socket.SocketManager;

public final class SizeQuirks implements com.evdedex.infra.a_2 {

    /**
     * Holds the extra-sizes feature, a list of created mask animations, or a Context, depending on
     * the constructor; execute reads it as a conversation store.
     */
    public final Object holder;

    /**
     * Holds the camera id, a list of MaskAnimation objects, or an id String; execute passes it to
     * the request constructor.
     */
    public final Serializable key;

    /**
     * Holds the quirk object wrapping the camera id, the original mask list, or a monitoring
     * cache; execute reads it as a chat state.
     */
    public final Object data;

    /**
     * holder is null when the extra-sizes feature is absent, which turns off the adding step of
     * filterSupportedSizes. data wraps the same id, which the exclusion step reads back through
     * field a as the camera id.
     */
    public SizeQuirks(String str) {
        ExtraSizesFeature extraSizesFeature = (ExtraSizesFeature) ServiceLocator.registry.c(ExtraSizesFeature.class);
        this.holder = extraSizesFeature;
        this.key = str;
        this.data = new b_2(str);
    }

    // Adds sizes missing on some devices and removes sizes some devices report but cannot deliver.
    public final Size[] filterSupportedSizes(Size[] sizeArr, int i) {
        // Works on a mutable copy, so the caller's array is never changed; the result is always a
        // new array.
        ArrayList<Size> arrayList = new ArrayList<>(Arrays.asList(sizeArr));
        if (this.holder != null) {
            Size[] extraSizes;
            // Extra sizes apply only to format 34 on one brand and model. Every other case gets an
            // empty array and nothing is added, and addAll does not skip sizes already present.
            if (i == 34 && "motorola".equalsIgnoreCase(Build.BRAND) && "moto e5 play".equalsIgnoreCase(Build.MODEL)) {
                extraSizes = new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720),
                        new Size(960, 720), new Size(864, 480), new Size(720, 480)};
            } else {
                extraSizes = new Size[0];
            }
            if (extraSizes.length > 0) {
                arrayList.addAll(Arrays.asList(extraSizes));
            }
        }
        b_2 quirks = (b_2) this.data;
        List<Size> arrayList2;
        // Without the excluded-sizes feature nothing is removed. Otherwise the exclusion list is
        // picked by brand and device, both matched ignoring case, then by camera id and format; a
        // listed device with another camera or format yields an empty list.
        if (ServiceLocator.registry.c(ExcludedSizesFeature.class) == null) {
            arrayList2 = new ArrayList<>();
        } else {
            String cameraId = (String) quirks.a;
            String brand = Build.BRAND;
            // For example, on this device camera "0" asking for format 256 loses 4160x3120 and
            // 4000x3000, while the same camera asking for format 35 keeps both.
            if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6".equalsIgnoreCase(Build.DEVICE)) {
                arrayList2 = new ArrayList<>();
                if (cameraId.equals("0") && i == 256) {
                    arrayList2.add(new Size(4160, 3120));
                    arrayList2.add(new Size(4000, 3000));
                }
            } else if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6T".equalsIgnoreCase(Build.DEVICE)) {
                arrayList2 = new ArrayList<>();
                if (cameraId.equals("0") && i == 256) {
                    arrayList2.add(new Size(4160, 3120));
                    arrayList2.add(new Size(4000, 3000));
                }
            } else if ("HUAWEI".equalsIgnoreCase(brand) && "HWANE".equalsIgnoreCase(Build.DEVICE)) {
                arrayList2 = new ArrayList<>();
                if (cameraId.equals("0") && (i == 34 || i == 35)) {
                    arrayList2.add(new Size(720, 720));
                    arrayList2.add(new Size(400, 400));
                }
            } else if ("SAMSUNG".equalsIgnoreCase(brand) && "ON7XELTE".equalsIgnoreCase(Build.DEVICE)) {
                // On this device camera "0" excludes eight sizes for format 34 and the same list
                // minus 4128x3096 for format 35; camera "1" excludes seven sizes for either format
                // 34 or 35.
                arrayList2 = new ArrayList<>();
                if (cameraId.equals("0")) {
                    if (i != 34) {
                        if (i == 35) {
                            arrayList2.add(new Size(4128, 2322));
                            arrayList2.add(new Size(3088, 3088));
                            arrayList2.add(new Size(3264, 2448));
                            arrayList2.add(new Size(3264, 1836));
                            arrayList2.add(new Size(2048, 1536));
                            arrayList2.add(new Size(2048, 1152));
                            arrayList2.add(new Size(1920, 1080));
                        }
                    } else {
                        arrayList2.add(new Size(4128, 3096));
                        arrayList2.add(new Size(4128, 2322));
                        arrayList2.add(new Size(3088, 3088));
                        arrayList2.add(new Size(3264, 2448));
                        arrayList2.add(new Size(3264, 1836));
                        arrayList2.add(new Size(2048, 1536));
                        arrayList2.add(new Size(2048, 1152));
                        arrayList2.add(new Size(1920, 1080));
                    }
                } else if (cameraId.equals("1") && (i == 34 || i == 35)) {
                    arrayList2.add(new Size(3264, 2448));
                    arrayList2.add(new Size(3264, 1836));
                    arrayList2.add(new Size(2448, 2448));
                    arrayList2.add(new Size(1920, 1920));
                    arrayList2.add(new Size(2048, 1536));
                    arrayList2.add(new Size(2048, 1152));
                    arrayList2.add(new Size(1920, 1080));
                }
            } else if ("SAMSUNG".equalsIgnoreCase(brand) && "J7XELTE".equalsIgnoreCase(Build.DEVICE)) {
                // Here camera "0" excludes eight sizes for format 34 but only 2048x1536, 2048x1152
                // and 1920x1080 for format 35; camera "1" excludes six sizes for format 34 or 35.
                arrayList2 = new ArrayList<>();
                if (cameraId.equals("0")) {
                    if (i != 34) {
                        if (i == 35) {
                            arrayList2.add(new Size(2048, 1536));
                            arrayList2.add(new Size(2048, 1152));
                            arrayList2.add(new Size(1920, 1080));
                        }
                    } else {
                        arrayList2.add(new Size(4128, 3096));
                        arrayList2.add(new Size(4128, 2322));
                        arrayList2.add(new Size(3088, 3088));
                        arrayList2.add(new Size(3264, 2448));
                        arrayList2.add(new Size(3264, 1836));
                        arrayList2.add(new Size(2048, 1536));
                        arrayList2.add(new Size(2048, 1152));
                        arrayList2.add(new Size(1920, 1080));
                    }
                } else if (cameraId.equals("1") && (i == 34 || i == 35)) {
                    arrayList2.add(new Size(2576, 1932));
                    arrayList2.add(new Size(2560, 1440));
                    arrayList2.add(new Size(1920, 1920));
                    arrayList2.add(new Size(2048, 1536));
                    arrayList2.add(new Size(2048, 1152));
                    arrayList2.add(new Size(1920, 1080));
                }
            } else if ("REDMI".equalsIgnoreCase(brand) && "joyeuse".equalsIgnoreCase(Build.DEVICE)) {
                arrayList2 = new ArrayList<>();
                if (cameraId.equals("0") && i == 256) {
                    arrayList2.add(new Size(9280, 6944));
                }
            } else {
                // Devices matching no branch log a warning and exclude nothing.
                S_2.e("ExcludedSupportedSizesQuirk",
                        "Cannot retrieve list of supported sizes to exclude on this device.");
                arrayList2 = Collections.emptyList();
            }
        }
        // removeAll drops every entry equal to an excluded size by width and height, including
        // duplicates added in the step above.
        if (!arrayList2.isEmpty()) {
            arrayList.removeAll(arrayList2);
        }
        // An empty result is only logged; the empty array is still returned to the caller.
        if (arrayList.isEmpty()) {
            S_2.e("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
        }
        return (Size[]) arrayList.toArray(new Size[0]);
    }

    /**
     * Does nothing unless the store returns a dialog in the OPEN state. The request is built from
     * key and carries that dialog's dialog id and conversation id plus the chat state taken from
     * data.
     */
    @Override
    public final void execute() {
        DialogInfo dialog = ((ConversationStore) this.holder).getDialog();
        if (dialog != null && dialog.state == DialogState.OPEN) {
            SocketManager instance = SocketManager.getInstance();
            String str = (String) this.key;
            String dialogId = dialog.dialogId;
            String conversationId = dialog.conversationId;
            ChatState chatState = (ChatState) this.data;
            ChatStateChangeRequest chatStateChangeRequest = new ChatStateChangeRequest(str);
            chatStateChangeRequest.eventType = PublishEvent.Type.ChatStateEvent;
            chatStateChangeRequest.dialogId = dialogId;
            chatStateChangeRequest.conversationId = conversationId;
            chatStateChangeRequest.chatState = chatState;
            instance.sendRequest(chatStateChangeRequest);
        }
    }

    /**
     * Fills key with a MaskAnimation built from each mask's keyframes and holder with the
     * animation created from each mask's c, so index i in both lists refers to mask i of data.
     * Both lists are presized to the mask count.
     */
    public SizeQuirks(List list) {
        this.data = list;
        this.key = new ArrayList(list.size());
        this.holder = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((List) this.key).add(new MaskAnimation((List) ((Mask) list.get(i)).b.keyframes));
            ((List) this.holder).add(((Mask) list.get(i)).c.createAnimation());
        }
    }

    /**
     * Stores an id, a Context and a monitoring cache as given, with no further work.
     */
    public SizeQuirks(String str, Context context, MonitoringParamsCache monitoringParamsCache) {
        this.key = str;
        this.holder = context;
        this.data = monitoringParamsCache;
    }
}
