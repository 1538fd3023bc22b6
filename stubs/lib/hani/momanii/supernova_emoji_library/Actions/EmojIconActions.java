// Stand-in for SuperNova-Emoji's emoji popup actions: the button toggles the soft keyboard for the text field.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {
    private final Context context;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private boolean keyboardShown;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.context = context;
        this.editText = editText;
        this.emojiButton = emojiButton;
    }

    public void ShowEmojIcon() {
        // No emoji picker ever opens in this stub, unlike the library, and rootView is ignored.
        emojiButton.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboardShown) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } else {
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
            keyboardShown = !keyboardShown;
        });
    }
}
