package dialog;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import com.selveno.bdregioncircle.R;

/**
 * The review menu of a post: "通过" (mode 1: pass, after choosing its circle types) or "不通过"
 * (mode 2: refuse). Closing it in any way reports onDismiss.
 */
public class ActionMenuDialog extends AppCompatDialog {

    public ActionMenuDialog(Activity activity, ActionMenuListener listener) {
        super(activity);
        setContentView(R.layout.dialog_circle_check);
        // Each button reports its mode before dismissing, so onItemSelected comes before
        // onDismiss.
        findViewById(R.id.pass).setOnClickListener(v -> {
            listener.onItemSelected(1);
            dismiss();
        });
        findViewById(R.id.refuse).setOnClickListener(v -> {
            listener.onItemSelected(2);
            dismiss();
        });
        // Also fires after either button, since both dismiss.
        setOnDismissListener(d -> listener.onDismiss());
    }

    public interface ActionMenuListener {
        void onItemSelected(int mode);

        void onDismiss();
    }
}
