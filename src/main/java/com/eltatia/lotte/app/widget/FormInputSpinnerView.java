/*
 * Form field that shows a title, an optional icon and a loading bar around a Spinner whose entries
 * come from string lists. The spinner is hidden after inflation and only becomes visible once
 * setAutoCompleteValue or setAutoCompleteAllValue installs an adapter; the selection setters do
 * nothing before that. Display labels in values and ids in valuesId are parallel lists, so a
 * position picked in the spinner maps to the id at the same index. Tapping the drop-down image or
 * the content area opens the spinner, and each selection is reported to the listener as its label.
 */
package com.eltatia.lotte.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltatia.lotte.app.R;

import java.util.ArrayList;
import java.util.List;

public class FormInputSpinnerView extends FrameLayout {

    @BindView(R.id.input_text)
    Spinner spinnerText;

    @BindView(R.id.input_icon)
    ImageView inputIcon;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.loading)
    ProgressBar loading;

    private Drawable icon;
    private String title;

    /**
     * Receives the label of each selected entry; while null, selections are not reported.
     */
    private SpinnerListener listener;

    /**
     * Labels shown by the spinner; the setters replace this reference with the list they are
     * given.
     */
    private List<String> values = new ArrayList<>();
    /**
     * Ids paired index for index with values; it stays empty when only setAutoCompleteValue is
     * used, which makes getInputId return null.
     */
    private List<String> valuesId = new ArrayList<>();

    /**
     * Null until one of the value setters runs, and used as the sign that the spinner has entries.
     */
    private ArrayAdapter<String> adapter;

    public FormInputSpinnerView(Context context) {
        this(context, null);
    }

    public FormInputSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the shared FormInputView styleable before inflation, and the array is recycled as
        // soon as both values are taken.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormInputView);
        // styleable indices of the title and icon attributes
        title = a.getString(6);
        icon = a.getDrawable(4);
        a.recycle();
        // Inflation must come before ButterKnife.bind so the bound views exist when the icon and
        // title are applied.
        inflate(context, R.layout.view_input_spinner_form_item, this);
        ButterKnife.bind(this);

        // The icon and title views are made visible only when the attribute was supplied;
        // otherwise they keep their layout visibility.
        if (icon != null) {
            inputIcon.setVisibility(View.VISIBLE);
            inputIcon.setImageDrawable(icon);
        }

        if (title != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the spinner hidden until a value list is set.
        spinnerText.setVisibility(GONE);
    }

    @OnClick({R.id.image_drop_down, R.id.content_layout})
    public void inImageDropDownClick() {
        // Delegates to the spinner so that a tap anywhere in the field opens its drop-down.
        spinnerText.performClick();
    }

    public void setInputText(String text) {
        if (adapter != null) {
            // Selects by label; when labels repeat, the first match wins.
            int spinnerPosition = values.indexOf(text);
            spinnerText.setSelection(spinnerPosition);
        }
    }

    public void setInputTextById(String id) {
        if (adapter != null) {
            int index = valuesId.indexOf(id);
            // An unknown id is ignored and the current selection stays.
            if (index >= 0) {
                spinnerText.setSelection(index);
            }
        }
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void setListener(SpinnerListener listener) {
        this.listener = listener;
    }

    public void setInputEnabled(boolean enabled) {
        spinnerText.setEnabled(enabled);
    }

    public String getInputText() {
        // The adapter's items are the label strings, so this is the selected label.
        return (String) spinnerText.getSelectedItem();
    }

    public String getInputId() {
        // Returns null while the loading bar is visible or when no ids were supplied; otherwise
        // the id at the selected position, e.g. position 2 of ids ["a","b","c"] gives "c".
        if (!isShowing() && valuesId.size() > 0) {
            return valuesId.get(spinnerText.getSelectedItemPosition());
        }
        return null;
    }

    public boolean isShowing() {
        // "Showing" here means the loading bar is visible, not the spinner.
        return loading.getVisibility() == View.VISIBLE;
    }

    public void setAutoCompleteValue(final List<String> values) {
        this.values = values;
        // The new adapter wraps the given list, replacing any earlier entries and selection
        // listener.
        adapter = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_list_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerText.setAdapter(adapter);

        spinnerText.setVisibility(VISIBLE);
        spinnerText.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // The listener field is read at selection time, so a listener set after
                        // this call still gets events; the label comes from the list captured by
                        // this setter.
                        if (listener != null)
                            listener.onSpinnerSelected(values.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                }
        );
    }

    /**
     * Like setAutoCompleteValue but also stores the id list used by setInputTextById and
     * getInputId; ids must be in the same order as labels, since both are looked up by shared
     * index.
     */
    public void setAutoCompleteAllValue(final List<String> values, final List<String> valuesId) {
        this.values = values;
        this.valuesId = valuesId;
        adapter = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_list_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerText.setAdapter(adapter);

        spinnerText.setVisibility(VISIBLE);
        spinnerText.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        if (listener != null)
                            listener.onSpinnerSelected(values.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                }
        );
    }

    public interface SpinnerListener {
        void onSpinnerSelected(String value);
    }
}
