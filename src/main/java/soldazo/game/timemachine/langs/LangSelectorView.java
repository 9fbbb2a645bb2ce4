/*
 * A compound view that shows a language's flag and capitalised name and lets the user pick another
 * language from a dialog. The constructors inflate the layout and read the text colour and icon
 * attributes. setup then sets the shown language, using English when given null, and installs the
 * click handler that opens the list. Picking a row only notifies the listener with the chosen
 * Locale. The caller must call setLocale itself if the label should change.
 */
package soldazo.game.timemachine.langs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import soldazo.game.timemachine.R;

public class LangSelectorView extends LinearLayout {

    /**
     * Looked up once in init and reused by setLocale, so the layout must contain both ids.
     */
    private TextView text;
    private ImageView flag;

    public LangSelectorView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public LangSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public LangSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public LangSelectorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every constructor ends here; attaching the inflated layout to this LinearLayout makes its
     * rows direct children of this view.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_lang_selector, this, true);
        text = findViewById(R.id.view_lang_selector_text);
        ImageView icon = findViewById(R.id.view_lang_icon);
        flag = findViewById(R.id.view_lang_selector_flag);

        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.LangSelectorView, 0, 0);

            // The text color defaults to black.
            int color = a.getColor(R.styleable.LangSelectorView_selectorTextColor, getResources().getColor(android.R.color.black));
            text.setTextColor(color);
            // Only runs when XML attributes exist; setup or setLocale later replaces this flag.
            flag.setImageResource(R.drawable.ic_flag_en);

            Drawable iconDrawable = a.getDrawable(R.styleable.LangSelectorView_selectorIcon);
            icon.setImageDrawable(iconDrawable);
            // The TypedArray has to be recycled once all attributes have been read.
            a.recycle();
        }
    }

    /**
     * Dialog row indices map straight into locales, so the list order must match what was shown.
     */
    public void setup(LocaleWithFlag defaultLocale, List<LocaleWithFlag> locales, LangSelectorView.ILanguageSelectListener listener) {

        setLocale(defaultLocale == null ? new LocaleWithFlag(Locale.ENGLISH, R.drawable.ic_flag_en) : defaultLocale);

        // A new adapter and dialog are built on every click, so edits to locales show up the next
        // time it opens.
        setOnClickListener(view -> {
            ArrayAdapter adapter = new ArrayAdapter<LocaleWithFlag>(getContext(), R.layout.view_lang_list_item, locales){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflates only when the list has no recycled row to hand back, and then fills
                    // the reused row again.
                    if(convertView == null){
                        convertView = inflater.inflate(R.layout.view_lang_list_item, null);
                    }

                    LocaleWithFlag localeWtihFlag = locales.get(position);
                    ImageView icon = convertView.findViewById(R.id.view_lang_flag);
                    icon.setImageResource(localeWtihFlag.getFlagRes());
                    TextView text = convertView.findViewById(R.id.view_lang_text);
                    text.setText(Utils.capitizeString(localeWtihFlag.getLocale().getDisplayLanguage()));

                    return convertView;
                }
            };
            // Not cancelable, so back or an outside touch does nothing; only choosing a row or
            // Close ends the dialog.
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setAdapter(adapter,(dialog, index) -> {
                        if(listener != null){
                            // The label of this view is not updated here.
                            listener.onLanguageSelected(locales.get(index).getLocale());
                        }
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.close,(dialog, i) -> dialog.dismiss())
                    .show();
        });
    }

    /**
     * getDisplayLanguage names the language in the device's default locale, for example French on
     * an English device gives "French".
     */
    public void setLocale(LocaleWithFlag localeWithFlag){
        text.setText(Utils.capitizeString(localeWithFlag.getLocale().getDisplayLanguage()));
        flag.setImageResource(localeWithFlag.getFlagRes());
    }

    public interface ILanguageSelectListener{
        void onLanguageSelected(Locale locale);
    }
}
