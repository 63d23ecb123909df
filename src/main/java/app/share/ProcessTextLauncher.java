/*
 * Starts a text-processing activity for a selection. p casts its five arguments to a context,
 * resolve info, read-only flag, text and b3_2 range. It then extracts the selected slice and sends
 * it in an explicit PROCESS_TEXT intent aimed at the resolved activity.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import en.q_2;

import kotlin.Unit;

import s3.b3_2;

public final class ProcessTextLauncher implements q_2 {
    @Override
    public Object p(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Context context = (Context) obj;
        ResolveInfo resolveInfo = (ResolveInfo) obj2;
        boolean readOnly = ((Boolean) obj3).booleanValue();
        CharSequence charSequence = (CharSequence) obj4;
        long range = ((b3_2) obj5).a;
        // The start index comes from b3_2.g and the end index from b3_2.f, so start 3 and end 8 on
        // "hello world" yield "lo wo".
        String selectedText = charSequence.subSequence(b3_2.g(range), b3_2.f(range)).toString();
        Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        Intent processTextIntent = intent.setClassName(activityInfo.packageName, activityInfo.name).putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
        context.startActivity(processTextIntent);
        return Unit.INSTANCE;
    }
}
