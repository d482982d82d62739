/*
 * A small builder for an AndroidX AlertDialog. The set methods and their shorter aliases store the
 * title, message, button texts and actions in fields and return this for chaining. show builds a
 * new AlertDialog from the current fields on every call.
 */
package p.a.y.e.a.s.e.net;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirm dialog with a title, a message and two buttons; each button runs its action and the
 * dialog closes.
 */
public class ConfirmDialog {
    public final Context context;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    /**
     * Each action is read when its button is clicked, so the Runnable in this field at click time
     * is the one that runs.
     */
    public Runnable positiveAction;
    public Runnable negativeAction;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, Runnable action) {
        positiveText = text;
        positiveAction = action;
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, Runnable action) {
        negativeText = text;
        negativeAction = action;
        return this;
    }

    /**
     * The short names delegate to the set methods, so both spellings write the same fields.
     */
    public ConfirmDialog title(String title) {
        return setTitle(title);
    }

    public ConfirmDialog message(String message) {
        return setMessage(message);
    }

    public ConfirmDialog positiveButton(String text, Runnable action) {
        return setPositiveButton(text, action);
    }

    public ConfirmDialog negativeButton(String text, Runnable action) {
        return setNegativeButton(text, action);
    }

    /**
     * The title, message and button texts are copied into the builder here, so changing them after
     * show affects only the next show. AlertDialog closes itself after either button runs its
     * action.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> positiveAction.run())
                .setNegativeButton(negativeText, (dialog, which) -> negativeAction.run())
                .show();
    }
}
