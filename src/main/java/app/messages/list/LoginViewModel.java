/*
 * A Runnable that carries one of two jobs chosen by taskType. Type 0 merges a loaded batch of
 * messages into a MessagesAsListLoader; any other type tells a PermissionResponder's listener that
 * a permission was denied and repeats the event as a local broadcast. target and payload are cast
 * without checks, so they must match the chosen type.
 */
package app.messages.list;

import android.content.Context;
import android.content.Intent;

import app.broadcast.LocalBroadcaster;
import app.messaging.response.PermissionResponder;

import com.evdedex.api.sdk.PermissionType;
import com.evdedex.infra.Infra;

import java.io.Serializable;
import java.util.ArrayList;

public final class LoginViewModel implements Runnable {
    public final int taskType;
    public final Object target;
    public final Serializable payload;
    public final boolean flag;

    public LoginViewModel(Object target, Serializable payload, boolean flag, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        boolean flag = this.flag;
        Serializable payload = this.payload;
        Object target = this.target;
        // 0 merges loaded messages; any other value reports a denied permission
        switch (taskType) {
            case 0: {
                MessagesAsListLoader loader = (MessagesAsListLoader) target;
                ArrayList messages = (ArrayList) payload;
                // oldMessagesAdded is cleared before the merge; flag is passed through to
                // mergeMessages unchanged.
                loader.oldMessagesAdded = false;
                loader.mergeMessages(messages, flag);
                break;
            }
            default: {
                PermissionResponder responder = (PermissionResponder) target;
                PermissionType permission = (PermissionType) payload;
                responder.listener.onUserDeniedPermission(permission, flag);
                Context context = Infra.instance.getApplicationContext();
                Intent intent = new Intent("LP_ON_USER_DENIED_PERMISSION");
                // The permission travels as its ordinal and flag as the do-not-show-again extra,
                // so receivers must map the ordinal back to PermissionType.
                intent.putExtra("LP_PERMISSION_TYPE_EXTRA", permission.ordinal());
                intent.putExtra("LP_PERMISSION_DO_NOT_SHOW_AGAIN_EXTRA", flag);
                // The broadcaster is obtained with the application context rather than the infra
                // context object itself.
                Context withApplicationContext = context.getApplicationContext();
                LocalBroadcaster.getInstance(withApplicationContext).sendBroadcast(intent);
                break;
            }
        }
    }
}
