/*
 * Shows a dimmed, title-less dialog built from one layout, filling its title, message and two
 * button texts from a BaseDialogViewModel. Button taps are forwarded to a BaseDialogListener. The
 * constructor configures the window, inflates the layout and then looks up the views, so
 * bindViewModel and the visibility setters work right after construction. Each call to show sizes
 * the window relative to the screen width.
 */
package com.valvarex.hunted.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.components.ui.model.BaseDialogViewModel;
import com.valvarex.hunted.R;
import com.valvarex.hunted.util.AppFontHelper;
import com.valvarex.hunted.util.FontType;

public class BaseDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private TextView primaryButton;
    private TextView secondaryButton;
    private BaseDialogListener listener;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A dim amount of 0.8 darkens the content behind the dialog heavily; it takes effect
        // because FLAG_DIM_BEHIND is set.
        getWindow().getAttributes().dimAmount = 0.8f;

        setContentView(R.layout.v);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initViews();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.cc);
        messageView = (TextView) findViewById(R.id.D2);
        primaryButton = (TextView) findViewById(R.id.J8);
        secondaryButton = (TextView) findViewById(R.id.qa);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
    }

    public void setPrimaryButtonVisibility(int visibility) {
        if (primaryButton != null) {
            primaryButton.setVisibility(visibility);
        }

    }

    public void setSecondaryButtonVisibility(int visibility) {
        if (secondaryButton != null) {
            secondaryButton.setVisibility(visibility);
        }
    }

    public void bindViewModel(BaseDialogViewModel model) {

        // An empty or null title hides the title view. The secondary button is hidden the same way
        // based on its text, while the primary button's visibility comes straight from the model.
        titleView.setVisibility(TextUtils.isEmpty(model.getTitle()) ? View.GONE : View.VISIBLE);
        titleView.setText(model.getTitle());
        messageView.setTypeface(AppFontHelper.INSTANCE.getTypeface(FontType.regular));
        messageView.setText(model.getMessage());
        primaryButton.setText(model.getPrimaryButtonText());
        secondaryButton.setText(model.getSecondaryButtonText());
        setPrimaryButtonVisibility(model.getPrimaryTextVisibility());
        setSecondaryButtonVisibility(TextUtils.isEmpty(model.getSecondaryButtonText()) ? View.GONE : View.VISIBLE);
    }

    public void setListener(BaseDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by their view tags, so the layout must tag them primary_btn and
        // secondary_btn; a click on a view with any other tag is ignored. A listener must be set
        // before either button is clicked.
        String tag = String.valueOf(v.getTag());
        switch (tag) {
            case "primary_btn":
                listener.onPrimaryClick();
                break;
            case "secondary_btn":
                listener.onSecondaryClick();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        double percentage = 0.90;
        // Uses 90% of the display width; for example, a 1080 px wide screen gives 972 px. The
        // layout is applied after super.show() so the sizing is set on the shown window.
        int dialogWindowWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * percentage);
        getWindow().setLayout(dialogWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface BaseDialogListener {

        void onSecondaryClick();
        void onPrimaryClick();
    }
}
