package net.wellavik.planner.ui.views.deal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatec.android.lib.android.extensions.ImageViewKtKt;

import net.wellavik.planner.ui.R;
import net.wellavik.planner.ui.views.check.CheckView;

/**
 * A deal row: image, title, description and a check that shows whether the deal was taken.
 * A click on the row runs the action set with setOnActionClick.
 */
public class DealView extends LinearLayout {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final CheckView checkView;
    private String imageUrl;
    private boolean checked;

    public DealView(Context context) {
        this(context, null);
    }

    public DealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        // CheckView reads its drawables from the attributes it is inflated with.
        checkView = (CheckView) LayoutInflater.from(context).inflate(R.layout.deal_check, this, false);
        addView(imageView);
        // The texts take their own width: as the vertical layout's default (match_parent) they were cut to the
        // image's width when the row wraps its content, as a list's row does.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(checkView);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        ImageViewKtKt.loadUrl(imageView, url, false, null, null, null, false, false);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getDescription() {
        return descriptionView.getText().toString();
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        checkView.setCheckedAnimated(checked, false, null);
    }

    public void setOnActionClick(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        setOnClickListener(v -> action.invoke());
    }
}
