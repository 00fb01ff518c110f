/*
 * Stand-in for the push service (not rebuilt): the real push platform delivers each message it
 * receives to the app; here a caller hands the message's JSON over and it reaches the app's
 * PushServices as an intent, the way the app expects it.
 */
package standin.push;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.service.PushServices;

public final class PushStandIn {
    private PushStandIn() {
    }

    /** The intent that delivers one message's JSON to PushServices. */
    public static Intent messageIntent(Context context, String json) {
        Intent intent = new Intent(context, PushServices.class);
        intent.putExtra(PushServices.PUSH_MESSAGE_KEY, json);
        return intent;
    }

    /** Delivers one message: starts PushServices with it. */
    public static void deliver(Context context, String json) {
        context.startService(messageIntent(context, json));
    }
}
