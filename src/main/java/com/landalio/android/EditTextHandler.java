package com.landalio.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.activity.compose.d_2;
import androidx.camera.camera2.internal.O_2;

import com.landalio.MonitoredField;
import com.landalio.KeyConstantsA;
import com.landalio.HierarchyConfig;
import com.landalio.FocusCleanup;
import com.landalio.FieldConfig;
import com.landalio.FieldValueBuffer;
import com.landalio.KeyConstantsB;
import com.landalio.EventSink;
import com.landalio.LoggingWindowCallback;
import com.landalio.SplitMixSeed;
import com.landalio.KeyConstantsD;
import com.landalio.StringDecoder;
import com.landalio.AutofillHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EditTextHandler implements ViewGroup.OnHierarchyChangeListener {
    // Values updated by the consistency checks spread through this class.
    public static int baseValue = 1;
    public static int modulusDivisor;
    private static final String logTag;
    public static int expectedState;
    public static int stateValue;
    private final SyncedWeakHashMap<EditText, MonitoredField> monitoredFields = new SyncedWeakHashMap<>();
    private Context context;
    private EventSink eventSink;
    private View rootView;
    private HierarchyConfig hierarchyConfig;
    private FieldConfig fieldConfig;
    private boolean hierarchyListenerDisabled;
    private String className;

    static {
        stateValue = 71;
        modulusDivisor = 2;
        int keyA = KeyConstantsA.keyValue();
        int stateValue = EditTextHandler.stateValue;
        if ((baseValue + stateValue) * stateValue % constantTwo() != constantZero()) {
            EditTextHandler.stateValue = 68;
            expectedState = constantFiftyFour();
        }

        logTag = StringDecoder.decodeTriple("", (char)(keyA ^ 0x373632d), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddee), (char)(KeyConstantsA.keyValue() ^ 0x3736399));
    }

    public EditTextHandler(Context context, EventSink eventSink, View rootView, HierarchyConfig hierarchyConfig, FieldConfig fieldConfig) {
        this.context = context;
        this.eventSink = eventSink;
        this.rootView = rootView;
        this.hierarchyConfig = hierarchyConfig;
        this.fieldConfig = fieldConfig;
        this.hierarchyListenerDisabled = !fieldConfig.listenHierarchyChanges();
        this.className = context.getClass().getSimpleName();

        addAll(rootView);
        attachToNewViews();
    }

    // Lists the root views through a reflectively loaded class and its static accessor.
    private List<View> collectWindowViews() {
        String message = StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151ce0), (char)(KeyConstantsD.keyValue() ^ 0xf7f61424)) + this.className;
        message = message + StringDecoder.decodePair("", (char)(KeyConstantsD.keyValue() ^ 0xf7f61442), (char)(KeyConstantsA.keyValue() ^ 0x373639b));
        try {
            char c = (char)(KeyConstantsB.keyValue() ^ 0x8a151c51);
            char c1 = (char)(KeyConstantsD.keyValue() ^ 0xf7f61486);
            int keyB = KeyConstantsB.keyValue();
            int state = EditTextHandler.stateValue;
            if((EditTextHandler.constantOne() + state) * EditTextHandler.stateValue % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
                EditTextHandler.stateValue = 30;
                EditTextHandler.expectedState = 29;
            }

            Class<?> viewsClass = Class.forName(StringDecoder.decodeTriple("", c, c1, (char)(keyB ^ 0x8a151ce9)));
            return this.getViewListField(viewsClass, viewsClass.getMethod(StringDecoder.decodePair("", (char)(KeyConstantsD.keyValue() ^ 0xf7f61493), (char)(KeyConstantsD.keyValue() ^ 0xf7f61426))).invoke(null));
        }
        catch(Exception e) {
            LogBridge.e(StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c37), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcd)), message, e);
            return new ArrayList<>();
        }
    }

    private void stopMonitoring(EditText editText) {
        MonitoredField metafield = this.monitoredFields.get(editText);
        if(metafield != null) {
            LogBridge.v(StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151cc6), (char)(KeyConstantsA.keyValue() ^ 0x3736399)), StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x37363dd), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcc)) + this.className + StringDecoder.decodeTriple("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c85), (char)(KeyConstantsA.keyValue() ^ 0x373630c), (char)(KeyConstantsD.keyValue() ^ 0xf7f61425)) + metafield.getFieldName());
            int state = EditTextHandler.stateValue;
            if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.constantZero()) {
                EditTextHandler.stateValue = 66;
                EditTextHandler.expectedState = 78;
            }

            this.unregisterField(metafield, false);
        }
    }

    public static SyncedWeakHashMap getMonitoredFields(EditTextHandler act) {
        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
            EditTextHandler.expectedState = 66;
        }

        return act.monitoredFields;
    }

    private List<View> collectViews(View rootView) {
        ArrayList<View> views = new ArrayList<>();
        LinkedList<View> queue = new LinkedList<>();
        queue.add(rootView);
        while(!queue.isEmpty()) {
            View current = queue.remove();
            views.add(current);
            if(current instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)current;
                for(int i = 0; i < group.getChildCount(); ++i) {
                    queue.add(group.getChildAt(i));
                }
            }
        }

        return views;
    }

    private boolean isSensitiveInputType(int inputType) {
        int variation = inputType & 0xFFF;
        boolean password = this.isPasswordFlag(variation);
        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = 66;
            EditTextHandler.expectedState = 10;
        }

        return password || isWebPasswordType(variation) || isNumberPasswordType(variation);
    }

    private String getTagOrDescription(EditText et) {
        Object tag = et.getTag();
        String text = tag != null ? tag.toString() : null;
        if((text == null || text.trim().isEmpty()) && et.getContentDescription() != null) {
            String description = et.getContentDescription().toString();
            int state = EditTextHandler.stateValue;
            if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
                EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
                EditTextHandler.expectedState = 85;
            }

            if(description != null) {
                text = description;
            }
        }

        return text;
    }

    // Text class with the web password variation.
    private static boolean isWebPasswordType(int inputType) {
        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.constantTwo() != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
            EditTextHandler.expectedState = EditTextHandler.constantFiftyFour();
        }

        return inputType == 225;
    }

    private List<View> getViewListField(Class classObject, Object rootObject) throws Exception {
        char ex = (char)(KeyConstantsA.keyValue() ^ 0x373631b);
        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = 38;
            EditTextHandler.expectedState = EditTextHandler.constantFiftyFour();
        }

        Field view = classObject.getDeclaredField(StringDecoder.decodePair("", ex, (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcd)));
        view.setAccessible(true);
        Object o = view.get(rootObject);
        if(o instanceof List) {
            return (List)view.get(rootObject);
        }

        return o instanceof View[] ? Arrays.asList(((View[])view.get(rootObject))) : new ArrayList<>();
    }

    private void attachToNewViews() {
        List<View> rootViews = this.collectWindowViews();
        int rootViewIdx = -1;
        for(int i = 0; i < rootViews.size(); ++i) {
            View viewItem = rootViews.get(i);
            if(viewItem == this.rootView) {
                rootViewIdx = i;
            }
            if(rootViewIdx != -1 && i > rootViewIdx && !(viewItem instanceof DrawView)) {
                Window viewWindow = this.getViewWindow(viewItem);
                Context windowContext = null;
                Activity viewActivity = null;
                if(viewWindow != null) {
                    windowContext = viewWindow.getDecorView().getContext();
                }
                if(windowContext != null) {
                    viewActivity = findActivity(windowContext);
                }
                if(viewActivity != null ? viewActivity == this.context : viewItem.toString().contains(this.className)) {
                    LogBridge.d(StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x37363b8), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddc9)), StringDecoder.decodeTriple("", (char)(KeyConstantsA.keyValue() ^ 0x37363df), (char)(KeyConstantsB.keyValue() ^ 0x8a151c20), (char)(KeyConstantsB.keyValue() ^ 0x8a151cea)) + this.className + StringDecoder.decodePair("", (char)(KeyConstantsD.keyValue() ^ 0xf7f614f2), (char)(0xbfc2ddc9 ^ SplitMixSeed.nextSeedInt())) + viewItem.toString());
                    this.addAll(viewItem);
                    if(viewWindow != null) {
                        Window.Callback callbackObj = viewWindow.getCallback();
                        if(!(callbackObj instanceof LoggingWindowCallback)) {
                            viewWindow.setCallback(new LoggingWindowCallback(callbackObj, this, this.eventSink, AutofillHelper.findOrCreateViewGroup(viewItem, this.context), viewItem.toString()));
                        }
                    }
                }
            }
            int state = EditTextHandler.stateValue;
            if((EditTextHandler.constantOne() + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
                EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
                EditTextHandler.expectedState = 16;
            }
        }
    }

    // Number class with the password variation.
    private static boolean isNumberPasswordType(int inputType) {
        boolean matches;
        if(inputType == 18) {
            matches = true;
        } else {
            int state = EditTextHandler.stateValue;
            if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != 0) {
                EditTextHandler.stateValue = 3;
                EditTextHandler.expectedState = 66;
            }
            matches = false;
        }

        return matches;
    }

    private Window getViewWindow(View view) {
        Window window = null;
        String logMsg = StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x3736344), (char)(KeyConstantsA.keyValue() ^ 0x3736398)) + this.className + StringDecoder.decodeTriple("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c17), (char)(KeyConstantsD.keyValue() ^ 0xf7f61445), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcc)) + Build.VERSION.SDK_INT + StringDecoder.decodePair("", (char)(KeyConstantsD.keyValue() ^ 0xf7f61415), (char)(KeyConstantsB.keyValue() ^ 0x8a151cef));
        String mType = StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c68), (char)(KeyConstantsB.keyValue() ^ 0x8a151ce8));
        String mField = StringDecoder.decodePair("", (char)(KeyConstantsD.keyValue() ^ 0xf7f614c6), (char)(KeyConstantsD.keyValue() ^ 0xf7f6142a));
        try {
            Class<?> clz = Class.forName(mType);
            if(clz.isInstance(view)) {
                Field field = clz.getDeclaredField(mField);
                field.setAccessible(true);
                window = (Window)field.get(view);
            }

            return window;
        }
        catch(ClassNotFoundException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            LogBridge.d(StringDecoder.decodeTriple("", (char)(KeyConstantsA.keyValue() ^ 0x3736372), (char)(KeyConstantsA.keyValue() ^ 0x373633e), (char)(KeyConstantsD.keyValue() ^ 0xf7f61426)), O_2.c(logMsg).append(e.getMessage()).toString());
            return null;
        }
    }

    private void scheduleFieldUpdate(EditText editText) {
        Handler handler = new Handler(Looper.getMainLooper());
        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
            EditTextHandler.expectedState = EditTextHandler.constantFiftyFour();
        }

        handler.postDelayed(new Runnable() {
            public static int s1 = 2;
            public static int s2 = 63;
            public static int s3 = 1;

            public static int constantTwelve() {
                return 12;
            }

            @Override
            public void run() {
                if(EditTextHandler.getFieldConfig(EditTextHandler.this).getFieldCallback() != null) {
                    String newFieldName = EditTextHandler.getFieldConfig(EditTextHandler.this).getFieldCallback().getFieldName(editText);
                    if(newFieldName != null && !newFieldName.trim().isEmpty()) {
                        MonitoredField metafield = (MonitoredField)EditTextHandler.getMonitoredFields(EditTextHandler.this).get(editText);
                        if(metafield != null && !metafield.getFieldName().equals(newFieldName)) {
                            LogBridge.v(StringDecoder.decodePair("", (char)(KeyConstantsD.keyValue() ^ 0xf7f614d1), (char)(KeyConstantsB.keyValue() ^ 0x8a151ce9)), StringDecoder.decodeTriple("", (char)(KeyConstantsD.keyValue() ^ 0xf7f61464), (char)(KeyConstantsB.keyValue() ^ 0x8a151c90), (char)(KeyConstantsA.keyValue() ^ 0x373639d)) + EditTextHandler.getClassName(EditTextHandler.this) + StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c21), (char)(KeyConstantsB.keyValue() ^ 0x8a151cea)) + metafield.getFieldName() + StringDecoder.decodeTriple("", (char)(KeyConstantsA.keyValue() ^ 0x3736372), (char)(KeyConstantsD.keyValue() ^ 0xf7f614a3), (char)(KeyConstantsD.keyValue() ^ 0xf7f61422)) + newFieldName);
                            metafield.setFieldName(newFieldName);
                        }
                    }

                    String newFieldType = EditTextHandler.getFieldConfig(EditTextHandler.this).getFieldCallback().getFieldType(editText);
                    if(newFieldType != null && (newFieldType.equals(StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151cf5), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcb))) || newFieldType.equals(StringDecoder.decodeTriple("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c0f), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dd77), (char)(KeyConstantsD.keyValue() ^ 0xf7f61424))))) {
                        MonitoredField metafield = (MonitoredField)EditTextHandler.getMonitoredFields(EditTextHandler.this).get(editText);
                        if(metafield != null && !metafield.getFieldType().equals(newFieldType)) {
                            LogBridge.v(StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c7a), (char)(KeyConstantsA.keyValue() ^ 0x3736390)), StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c40), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddce)) + EditTextHandler.getClassName(EditTextHandler.this) + StringDecoder.decodeTriple("", (char)(KeyConstantsD.keyValue() ^ 0xf7f6148d), (char)(KeyConstantsB.keyValue() ^ 0x8a151c18), (char)(KeyConstantsA.keyValue() ^ 0x373639b)) + metafield.getFieldName() + StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c0b), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcd)) + metafield.getFieldType() + StringDecoder.decodePair("", (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dd26), (char)(KeyConstantsA.keyValue() ^ 0x373639b)) + newFieldType);
                            metafield.setFieldType(newFieldType);
                        }
                    }
                }
            }
        }, 500L);
    }

    public static FieldConfig getFieldConfig(EditTextHandler releasableEditTextHandler) {
        FieldConfig fieldConfig = releasableEditTextHandler.fieldConfig;
        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != 0) {
            EditTextHandler.stateValue = 42;
            EditTextHandler.expectedState = 50;
        }

        return fieldConfig;
    }

    private Activity findActivity(Context context) {
        while(context instanceof ContextWrapper) {
            if(context instanceof Activity) {
                return (Activity)context;
            }

            context = ((ContextWrapper)context).getBaseContext();
        }

        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = 2;
            EditTextHandler.expectedState = 28;
        }

        return null;
    }

    private boolean shouldMaskField(EditText editText) {
        if(this.fieldConfig.getFieldCallback() != null) {
            String fieldType = this.fieldConfig.getFieldCallback().getFieldType(editText);
            if(fieldType != null) {
                if(fieldType.equals(StringDecoder.decodeTriple("", (char)(KeyConstantsB.keyValue() ^ 0x8a151caa), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dd80), (char)(KeyConstantsA.keyValue() ^ 0x3736398)))) {
                    return true;
                }

                if(fieldType.equals(StringDecoder.decodePair("", (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dd35), (char)(KeyConstantsA.keyValue() ^ 0x373639d)))) {
                    return false;
                }
            }
        }

        try {
            String viewId = editText.getResources().getResourceEntryName(editText.getId());
            if(!viewId.isEmpty()) {
                boolean masked = this.fieldConfig.getMaskedFields().contains(viewId);
                int state = EditTextHandler.stateValue;
                if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != 0) {
                    EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
                    EditTextHandler.expectedState = EditTextHandler.constantFiftyFour();
                }

                if(masked) {
                    return true;
                }

                if(this.fieldConfig.getNormalFields().contains(viewId)) {
                    return false;
                }
            }
        }
        catch(Resources.NotFoundException e) {
            // No resource entry; fall back to the collection mode and input type.
        }

        return this.fieldConfig.isAnonymousMaskedCollection() || this.isSensitiveInputType(editText.getInputType());
    }

    private String resolveFieldName(EditText editText) {
        String fieldName;
        if(this.fieldConfig.getFieldCallback() != null) {
            ILandaLioFieldCallback fieldCallback = this.fieldConfig.getFieldCallback();
            int state = EditTextHandler.stateValue;
            if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
                EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
                EditTextHandler.expectedState = 53;
            }

            fieldName = fieldCallback.getFieldName(editText);
            if(fieldName != null && !fieldName.trim().isEmpty()) {
                return fieldName;
            }
        } else {
            fieldName = null;
        }

        String prefix = this.shouldMaskField(editText) ? StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x37363ff), (char)(KeyConstantsD.keyValue() ^ 0xf7f61423)) : StringDecoder.decodeTriple("", (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dd8e), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dd6c), (char)(KeyConstantsA.keyValue() ^ 0x3736399));
        try {
            fieldName = editText.getResources().getResourceEntryName(editText.getId());
        }
        catch(Resources.NotFoundException e) {
            // No resource entry; use tag, description or the default name below.
        }

        if(fieldName == null || fieldName.trim().isEmpty()) {
            fieldName = this.getTagOrDescription(editText);
        }

        if(fieldName == null || fieldName.trim().isEmpty()) {
            fieldName = StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x3736331), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddc2));
        }

        return d_2.d(prefix, !this.fieldConfig.removeSuffix() ? O_2.c(fieldName).append(StringDecoder.decodeTriple("", (char)(KeyConstantsB.keyValue() ^ 0x8a151ca9), (char)(KeyConstantsA.keyValue() ^ 0x3736393), (char)(KeyConstantsD.keyValue() ^ 0xf7f61427))).append(editText.hashCode()).toString() : fieldName);
    }

    // Text class with the password variation.
    private boolean isPasswordFlag(int inputTypeVariation) {
        boolean matches;
        if(inputTypeVariation == 129) {
            int state = EditTextHandler.stateValue;
            if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != 0) {
                EditTextHandler.stateValue = 39;
                EditTextHandler.expectedState = EditTextHandler.constantFiftyFour();
            }
            matches = true;
        } else {
            matches = false;
        }

        return matches;
    }

    private void unregisterField(MonitoredField metaField, boolean clearData) {
        LogBridge.i(StringDecoder.decodePair("", (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dded), (char)(KeyConstantsB.keyValue() ^ 0x8a151ce9)), StringDecoder.decodeTriple("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c02), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddf0), (char)(KeyConstantsD.keyValue() ^ 0xf7f61420)) + this.className + StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x37363d6), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcb)) + metaField.getFieldName());
        metaField.remove();
        FieldValueBuffer dataBuffer = metaField.getValueBuffer();
        if(clearData && dataBuffer != null) {
            dataBuffer.clear();
        }

        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = 91;
            EditTextHandler.expectedState = 43;
        }

        View view = metaField.getView();
        if(view == null) {
            return;
        }

        // Restore the listener that was wrapped when the field was registered.
        View.OnFocusChangeListener focusListener = view.getOnFocusChangeListener();
        if(focusListener instanceof BehavioFocusChangeListener) {
            view.setOnFocusChangeListener(((BehavioFocusChangeListener)focusListener).getWrappedListener());
        }
    }

    public static String getClassName(EditTextHandler act) {
        String className = act.className;
        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
            EditTextHandler.expectedState = EditTextHandler.constantFiftyFour();
        }

        return className;
    }

    private boolean isIgnoredField(EditText editText) {
        ILandaLioFieldCallback fieldCallback = this.fieldConfig.getFieldCallback();
        boolean ignored = false;
        if(fieldCallback != null) {
            Boolean shouldMonitor = this.fieldConfig.getFieldCallback().shouldBeMonitored(editText);
            if(shouldMonitor != null) {
                if(!shouldMonitor) {
                    int state = EditTextHandler.constantFiftyFour();
                    if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != 0) {
                        EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
                        EditTextHandler.expectedState = 37;
                    }
                    ignored = true;
                }

                return ignored;
            }
        }

        try {
            String viewId = editText.getResources().getResourceEntryName(editText.getId());
            if(this.fieldConfig.getIgnoredFields().contains(viewId)) {
                return true;
            }
        }
        catch(Resources.NotFoundException e) {
            // No resource entry; the field cannot be in the ignore list.
        }

        return false;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantFiftyFour() {
        return 54;
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantTwo() {
        return 2;
    }

    public void add(EditText editText) {
        String tag = StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x37363b9), (char)(KeyConstantsD.keyValue() ^ 0xf7f61424));
        StringBuilder builder = new StringBuilder().append(StringDecoder.decodePair("", (char)(KeyConstantsD.keyValue() ^ 0xf7f61464), (char)(KeyConstantsB.keyValue() ^ 0x8a151ce2))).append(this.className);
        char c = (char)(KeyConstantsD.keyValue() ^ 0xf7f614ee);
        char c1 = (char)(KeyConstantsB.keyValue() ^ 0x8a151cb7);
        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
            EditTextHandler.expectedState = 84;
        }

        LogBridge.d(tag, builder.append(StringDecoder.decodeTriple("", c, c1, (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddce))).append(editText).toString());
        String resultTag;
        String resultMessage;
        if(editText.getOnFocusChangeListener() instanceof BehavioFocusChangeListener) {
            MonitoredField metafield = this.monitoredFields.get(editText);
            if(metafield == null) {
                return;
            }

            resultTag = StringDecoder.decodePair("", (char)(KeyConstantsD.keyValue() ^ 0xf7f614e8), (char)(0x8a151cec ^ KeyConstantsB.keyValue()));
            resultMessage = StringDecoder.decodeTriple("", (char)(KeyConstantsA.keyValue() ^ 0x373635c), (char)(KeyConstantsD.keyValue() ^ 0xf7f61437), (char)(KeyConstantsB.keyValue() ^ 0x8a151ceb)) + this.className + StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x37363db), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcd)) + metafield.getFieldName();
        }
        else {
            if(!this.isIgnoredField(editText)) {
                String fieldId = this.resolveFieldName(editText);
                LogBridge.i(StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x373633c), (char)(KeyConstantsA.keyValue() ^ 0x373639c)), StringDecoder.decodePair("", (char)(KeyConstantsB.keyValue() ^ 0x8a151cc5), (char)(KeyConstantsA.keyValue() ^ 0x373639a)) + this.className + StringDecoder.decodeTriple("", (char)(KeyConstantsB.keyValue() ^ 0x8a151cef), (char)(KeyConstantsB.keyValue() ^ 0x8a151c89), (char)(0x373639a ^ KeyConstantsA.keyValue())) + fieldId);
                Context context = this.context;
                char c2;
                char c3;
                String prefix;
                if(this.shouldMaskField(editText)) {
                    c2 = (char)(KeyConstantsB.keyValue() ^ 0x8a151cf2);
                    c3 = (char)(KeyConstantsA.keyValue() ^ 0x3736398);
                    prefix = "";
                }
                else {
                    c2 = (char)(KeyConstantsB.keyValue() ^ 0x8a151c65);
                    c3 = (char)(KeyConstantsA.keyValue() ^ 0x373639f);
                    prefix = "";
                }

                MonitoredField metafield = MonitoredField.create(context, editText, StringDecoder.decodePair(prefix, c2, c3));
                if(metafield == null) {
                    return;
                }

                metafield.setFieldName(fieldId);
                metafield.setRegistered();
                editText.setOnFocusChangeListener(new BehavioFocusChangeListener(this.hierarchyConfig, metafield, editText.getOnFocusChangeListener()));
                if(editText.hasFocus()) {
                    LogBridge.v(StringDecoder.decodeTriple("", (char)(KeyConstantsD.keyValue() ^ 0xf7f614e6), (char)(KeyConstantsB.keyValue() ^ 0x8a151cd6), (char)(0x373639c ^ KeyConstantsA.keyValue())), StringDecoder.decodeTriple("", (char)(KeyConstantsD.keyValue() ^ 0xf7f614c3), (char)(KeyConstantsB.keyValue() ^ 0x8a151c9f), (char)(KeyConstantsA.keyValue() ^ 0x3736399)) + this.className + StringDecoder.decodeTriple("", (char)(KeyConstantsD.keyValue() ^ 0xf7f61471), (char)(KeyConstantsD.keyValue() ^ 0xf7f614e9), (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddc9)) + fieldId);
                    metafield.onFocusChanged(true, -1, new Rect());
                }

                this.monitoredFields.put(editText, metafield);
                if(this.fieldConfig.getFieldCallback() != null) {
                    this.scheduleFieldUpdate(editText);
                }
                return;
            }

            resultTag = StringDecoder.decodePair("", (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2ddf9), (char)(KeyConstantsD.keyValue() ^ 0xf7f61420));
            resultMessage = StringDecoder.decodePair("", (char)(KeyConstantsD.keyValue() ^ 0xf7f61417), (char)(0x8a151cec ^ KeyConstantsB.keyValue())) + this.className + StringDecoder.decodeTriple("", (char)(KeyConstantsB.keyValue() ^ 0x8a151c02), (char)(KeyConstantsD.keyValue() ^ 0xf7f614b2), (char)(KeyConstantsD.keyValue() ^ 0xf7f61426)) + this.resolveFieldName(editText);
        }

        LogBridge.i(resultTag, resultMessage);
    }

    public void addAll(View rootViewItem) {
        List<View> childViews = this.collectViews(rootViewItem);
        for(View item : childViews) {
            if(item instanceof ViewGroup && !this.hierarchyListenerDisabled) {
                ((ViewGroup)item).setOnHierarchyChangeListener(this);
            }

            if(item instanceof EditText) {
                this.add((EditText)item);
            }
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        char ex = (char)(KeyConstantsD.keyValue() ^ 0xf7f6145a);
        char al = (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dde7);
        int state = EditTextHandler.stateValue;
        if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != EditTextHandler.expectedState) {
            EditTextHandler.stateValue = EditTextHandler.constantFiftyFour();
            EditTextHandler.expectedState = 40;
        }

        LogBridge.v(StringDecoder.decodeTriple("", ex, al, (char)(KeyConstantsB.keyValue() ^ 0x8a151ce9)), StringDecoder.decodeTriple("", (char)(KeyConstantsD.keyValue() ^ 0xf7f614b4), (char)(KeyConstantsA.keyValue() ^ 0x37363ba), (char)(KeyConstantsA.keyValue() ^ 0x373639b)) + this.className + StringDecoder.decodeTriple("", (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dd9d), (char)(KeyConstantsB.keyValue() ^ 0x8a151cbb), (char)(KeyConstantsD.keyValue() ^ 0xf7f61423)) + child.toString());
        this.addAll(child);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        LogBridge.v(StringDecoder.decodePair("", (char)(KeyConstantsA.keyValue() ^ 0x3736339), (char)(KeyConstantsB.keyValue() ^ 0x8a151cef)), StringDecoder.decodePair("", (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dd6b), (char)(KeyConstantsD.keyValue() ^ 0xf7f6142b)) + this.className + StringDecoder.decodeTriple("", (char)(SplitMixSeed.nextSeedInt() ^ 0xbfc2dd3f), (char)(KeyConstantsD.keyValue() ^ 0xf7f614a6), (char)(KeyConstantsB.keyValue() ^ 0x8a151ced)) + child.toString());
        List<View> views = this.collectViews(child);
        for(View item : views) {
            if(item instanceof EditText) {
                EditText editText = (EditText)item;
                this.stopMonitoring(editText);
                int state = EditTextHandler.stateValue;
                if((EditTextHandler.baseValue + state) * state % EditTextHandler.modulusDivisor != 0) {
                    EditTextHandler.stateValue = 3;
                    EditTextHandler.expectedState = 92;
                }

                this.monitoredFields.remove(editText);
                FocusCleanup.cleanup(editText);
            }
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for(EditText field : this.monitoredFields.keySet()) {
            if(field == null) {
                continue;
            }
            MonitoredField metafield = this.monitoredFields.get(field);
            if(metafield != null) {
                metafield.setWindowFocused(hasFocus);
            }
        }

        if(!hasFocus) {
            this.attachToNewViews();
        }
        else {
            // Fields no longer attached to a window are collected and dropped.
            LinkedList<EditText> removedFields = new LinkedList<>();
            Iterator<EditText> fieldItr = this.monitoredFields.keySet().iterator();
            int divisor = 0;
            while(fieldItr.hasNext()) {
                EditText item = fieldItr.next();
                if(item.getWindowToken() == null) {
                    removedFields.add(item);
                }

                try {
                    while(true) {
                        divisor /= 0;
                    }
                }
                catch(Exception e) {
                    EditTextHandler.stateValue = 37;
                }
            }

            for(EditText removedField : removedFields) {
                this.stopMonitoring(removedField);
                this.monitoredFields.remove(removedField);
            }
        }
    }

    public void removeAll() {
        for(EditText item : this.monitoredFields.keySet()) {
            if(item == null) {
                continue;
            }

            MonitoredField metafield = this.monitoredFields.get(item);
            if(metafield == null) {
                continue;
            }

            this.unregisterField(metafield, true);
            try {
                throw null;
            }
            catch(Exception e) {
                EditTextHandler.stateValue = 16;
            }
        }

        this.monitoredFields.clear();
    }
}
