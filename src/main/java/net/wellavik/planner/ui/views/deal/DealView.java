package net.wellavik.planner.ui.views.deal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatec.android.lib.android.extensions.ImageViewKtKt;

import net.wellavik.planner.ui.LayoutIds;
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
        // From a layout: the check reads its drawables from the attributes it is inflated with.
        checkView = (CheckView) LayoutInflater.from(context).inflate(LayoutIds.dealCheck, this, false);
        addView(imageView);
        addView(titleView);
        addView(descriptionView);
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
