/*
 * Shows a bottom-anchored dialog where the user picks search filter conditions, keeps them in one
 * ScreenEntity, and hands that entity to a listener and the RxBus. When the view is created, init
 * reads the saved values from a private SharedPreferences file, applies them to the sliders,
 * choice buttons and condition panel, and wires each clickable view to onViewClicked. Clicks and
 * slider callbacks edit dataEntity in place while redrawing the matching button backgrounds and
 * range labels. Confirming runs filter, which notifies and persists, and every dismissal persists
 * as well, so the stored values are whatever dataEntity held when the dialog closed. One static
 * instance is shared by all callers, and with it the listener and the entity.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;

import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.ScreenEntity;
import com.draneria.newapp.tools.MyUtils;
import com.draneria.newapp.view.widget.RangeProgressBar;

public class FilterFragment extends DialogFragment {
    public static final String TAG = "FilterFragment";
    private View view;
    private Button btn_pic_both;
    private Button btn_pic_no;
    private Button btn_pic_yes;
    private Button btn_single_both;
    private Button btn_single_no;
    private Button btn_single_yes;
    private Button btn_sex_both;
    private Button btn_sex_male;
    private Button btn_sex_female;
    private Button btn_ok;
    private ImageView im_close;
    private TextView tw_age_range;
    private TextView tw_times_range;
    private TextView tw_score_range;
    private TextView tw_search;
    private TextView tw_filter;
    private ScrollView filter_condition;
    private Switch swh_filter;
    /**
     * Filled in init from constellationIds, so index i in constellations, constellationIds and
     * constellationStatus always refers to the same button.
     */
    private Button[] constellations = new Button[12];
    private int[] constellationIds = {R.id.xz1, R.id.xz2, R.id.xz3, R.id.xz4, R.id.xz5, R.id.xz6, R.id.xz7, R.id.xz8, R.id.xz9, R.id.xz10,
            R.id.xz11, R.id.xz12};
    /**
     * One selection flag per constellation button: init sets all twelve from the saved string, a
     * click flips one, and the whole array is then turned back into the entity's constellation
     * string.
     */
    private Boolean[] constellationStatus = new Boolean[12];
    private RangeProgressBar age_bar;
    private RangeProgressBar distance_bar;
    private RangeProgressBar times_bar;
    private RangeProgressBar score_bar;
    /**
     * Working copy of the filter. init replaces this default object with the values read from
     * preferences, and each click or slider change writes into it directly.
     */
    private ScreenEntity dataEntity = new ScreenEntity();
    /**
     * Created eagerly when the class loads, so getInstance has an instance from its first call.
     */
    private static FilterFragment instance = new FilterFragment();
    private IOnFilterClickListener iOnFilterClickListener;
    /**
     * Name of the private preferences file. saveFilter and readSavedFilter must use the same keys
     * inside it for values to survive between openings.
     */
    private static final String PREFERENCES_NAME = "search_filter_keys";

    /**
     * Callers use getInstance(), so a listener set on one instance reaches the same dialog that is
     * shown. The constructor is public for the framework, which restores a shown dialog with it.
     */
    public FilterFragment() {
    }

    public interface IOnFilterClickListener {
        void OnFilterClick(ScreenEntity entity);
    }

    /**
     * filter calls this listener directly, so it has to be set here or supplied by the activity in
     * onCreate before the user confirms.
     */
    public void setOnFilterClickListener(IOnFilterClickListener iOnFilterClickListener) {
        this.iOnFilterClickListener = iOnFilterClickListener;
    }

    /**
     * instance is assigned when the class loads and is never reassigned here, so every caller gets the
     * same shared instance, together with its listener and entity.
     */
    public static FilterFragment getInstance() {
        if (instance != null) {
            return instance;
        } else {
            return new FilterFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog itself is built,
        // which happens after this method.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);//设置style样式
        // A dialog restored after its activity was recreated reports to that activity.
        if (iOnFilterClickListener == null && getActivity() instanceof IOnFilterClickListener) {
            iOnFilterClickListener = (IOnFilterClickListener) getActivity();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog显示在底部
        Window window = getDialog().getWindow();
        // Runs in onStart because the dialog and its window exist by then. Bottom gravity plus
        // match-parent width makes the dialog span the screen width and sit against the bottom
        // edge.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//平铺，填充横向的宽度
        window.setAttributes(wl);
        // The drawable is fully transparent, so the window does not paint its own background
        // behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container. view must be assigned before init, because
        // every lookup there goes through it.
        view = inflater.inflate(R.layout.fragment_filter, container, false);
        init();
        return view;
    }

    private void init() {
        // Read first, since each widget set up below takes its initial state from this entity.
        dataEntity = readSavedFilter();

        filter_condition = view.findViewById(R.id.filter_condition);
        // Any stored value other than 0 shows the conditions panel.
        filter_condition.setVisibility(dataEntity.getFilterOn() == 0 ? View.GONE : View.VISIBLE);

        tw_search = view.findViewById(R.id.tw_search);
        tw_filter = view.findViewById(R.id.tw_filter);
        tw_search.setOnClickListener(this::onViewClicked);
        tw_filter.setOnClickListener(this::onViewClicked);

        im_close= view.findViewById(R.id.im_close);
        im_close.setOnClickListener(this::onViewClicked);

        swh_filter = view.findViewById(R.id.swh_filter);
        swh_filter.setChecked(dataEntity.getFilterOn() == 1);
        swh_filter.setOnClickListener(this::onViewClicked);

        tw_age_range = view.findViewById(R.id.tw_age_range);
        tw_times_range = view.findViewById(R.id.tw_times_range);
        tw_score_range = view.findViewById(R.id.tw_score_range);

        age_bar = view.findViewById(R.id.age_bar);
        // Slider positions run 0 to 100 and cover ages 18 to 40, so an age maps as (age - 18) *
        // 100 / 22 with integer division. The default maximum of 35 gives 17 * 100 / 22 = 77.
        age_bar.setFirstValue((dataEntity.getMinAge() - 18) * 100 / 22);
        age_bar.setSecondValue((dataEntity.getMaxAge() - 18) * 100 / 22);
        age_bar.setOndataChanged(new AgeChangedListener());

        distance_bar = view.findViewById(R.id.distance_bar);
        // Only a listener is attached here, and no saved value sets this bar's position.
        distance_bar.setOndataChanged(new DistanceChangedListener());

        times_bar = view.findViewById(R.id.times_bar);
        // Times span 0 to 300 on the 0 to 100 slider. The default maximum of 100 lands at 100 *
        // 100 / 300 = 33.
        times_bar.setFirstValue(dataEntity.getMinTimes() * 100 / 300);
        times_bar.setSecondValue(dataEntity.getMaxTimes() * 100 / 300);
        times_bar.setOndataChanged(new TimesChangedListener());

        score_bar = view.findViewById(R.id.score_bar);
        // Scores use the slider position directly, so both ends stay within 0 to 100.
        score_bar.setFirstValue(dataEntity.getMinScore());
        score_bar.setSecondValue(dataEntity.getMaxScore());
        score_bar.setOndataChanged(new ScoreChangedListener());

        // Labels show the stored values, not slider positions; with the defaults the age label
        // reads 18-35.
        tw_age_range.setText(dataEntity.getMinAge() + "-" + dataEntity.getMaxAge());
        tw_times_range.setText(dataEntity.getMinTimes() + "-" + dataEntity.getMaxTimes());
        tw_score_range.setText(dataEntity.getMinScore() + "-" + dataEntity.getMaxScore());

        btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this::onViewClicked);

        btn_sex_both = view.findViewById(R.id.btn_sex_both);
        btn_sex_both.setOnClickListener(this::onViewClicked);
        // Gender codes are 0 for both, 1 for male and 2 for female, the same codes onViewClicked
        // writes back. Only the button matching the stored code is turned blue; the others keep
        // their layout background.
        if (dataEntity.getGender() == 0) btn_sex_both.setBackgroundResource(R.drawable.shape_corner25_blue);
        btn_sex_male = view.findViewById(R.id.btn_sex_male);
        btn_sex_male.setOnClickListener(this::onViewClicked);
        if (dataEntity.getGender() == 1) btn_sex_male.setBackgroundResource(R.drawable.shape_corner25_blue);
        btn_sex_female = view.findViewById(R.id.btn_sex_female);
        btn_sex_female.setOnClickListener(this::onViewClicked);
        if (dataEntity.getGender() == 2) btn_sex_female.setBackgroundResource(R.drawable.shape_corner25_blue);
        btn_single_both = view.findViewById(R.id.btn_single_both);
        btn_single_both.setOnClickListener(this::onViewClicked);
        if (dataEntity.getSingle() == 0) btn_single_both.setBackgroundResource(R.drawable.shape_corner25_blue);
        btn_single_yes = view.findViewById(R.id.btn_single_yes);
        btn_single_yes.setOnClickListener(this::onViewClicked);
        if (dataEntity.getSingle() == 1) btn_single_yes.setBackgroundResource(R.drawable.shape_corner25_blue);
        btn_single_no = view.findViewById(R.id.btn_single_no);
        btn_single_no.setOnClickListener(this::onViewClicked);
        if (dataEntity.getSingle() == 2) btn_single_no.setBackgroundResource(R.drawable.shape_corner25_blue);

        // For pictures, code 1 belongs to btn_pic_no and code 2 to btn_pic_yes, matching the
        // values onViewClicked stores.
        btn_pic_both = view.findViewById(R.id.btn_pic_both);
        btn_pic_both.setOnClickListener(this::onViewClicked);
        if (dataEntity.getHasPic() == 0) btn_pic_both.setBackgroundResource(R.drawable.shape_corner25_blue);
        btn_pic_no = view.findViewById(R.id.btn_pic_no);
        btn_pic_no.setOnClickListener(this::onViewClicked);
        if (dataEntity.getHasPic() == 1) btn_pic_no.setBackgroundResource(R.drawable.shape_corner25_blue);
        btn_pic_yes = view.findViewById(R.id.btn_pic_yes);
        btn_pic_yes.setOnClickListener(this::onViewClicked);
        if (dataEntity.getHasPic() == 2) btn_pic_yes.setBackgroundResource(R.drawable.shape_corner25_blue);

        for (int i = 0; i < constellationIds.length; i++) {
            constellations[i] = view.findViewById(constellationIds[i]);
            constellations[i].setOnClickListener(this::onViewClicked);
            // Constellations are numbered from 1, so button index i is checked as i + 1 against
            // the saved string by MyUtils.contains.
            if (MyUtils.contains(dataEntity.getConstellation(), i+1)) {
                constellationStatus[i] = true;
                constellations[i].setBackgroundResource(R.drawable.shape_corner25_blue);
            } else {
                // Set explicitly because the Boolean array starts out holding nulls, and the click
                // handler unboxes these flags.
                constellationStatus[i] = false;
            }
        }
    }

    @OnClick({R.id.im_close, R.id.swh_filter, R.id.tw_search, R.id.btn_ok, R.id.btn_sex_male, R.id.btn_sex_both, R.id.btn_sex_female, R.id.btn_pic_both, R.id.btn_pic_no, R.id.btn_pic_yes,
            R.id.xz1, R.id.xz2, R.id.xz3, R.id.xz4, R.id.xz5, R.id.xz6, R.id.xz7, R.id.xz8, R.id.xz9, R.id.xz10, R.id.xz11, R.id.xz12,
            R.id.btn_single_both, R.id.btn_single_yes, R.id.btn_single_no, R.id.tw_filter,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_close:
                dismiss();
                // falls through: closing also applies the filter
            case R.id.btn_ok:
                filter();
                break;
            case R.id.tw_search:
                // Closes this dialog first, then shows the shared SearchFragment on the activity's
                // fragment manager under the tag SearchFragment.
                dismiss();
                SearchFragment.getInstance().show(getActivity().getSupportFragmentManager(), "SearchFragment");
                break;
            case R.id.swh_filter:
                // The switch has already toggled by the time its click arrives, so
                // updateFilterSwitch reads the new state.
                updateFilterSwitch();
                break;
            case R.id.btn_sex_both:
                // Each three-button group acts like a radio group: the picked button turns blue,
                // the other two turn gray, and the group's code is stored in the entity.
                btn_sex_both.setBackgroundResource(R.drawable.shape_corner25_blue);
                btn_sex_male.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_sex_female.setBackgroundResource(R.drawable.shape_corner25_gray);
                dataEntity.setGender(0);
                break;
            case R.id.btn_sex_male:
                btn_sex_both.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_sex_male.setBackgroundResource(R.drawable.shape_corner25_blue);
                btn_sex_female.setBackgroundResource(R.drawable.shape_corner25_gray);
                dataEntity.setGender(1);
                break;
            case R.id.btn_sex_female:
                btn_sex_both.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_sex_male.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_sex_female.setBackgroundResource(R.drawable.shape_corner25_blue);
                dataEntity.setGender(2);
                break;
            case R.id.btn_single_both:
                btn_single_both.setBackgroundResource(R.drawable.shape_corner25_blue);
                btn_single_yes.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_single_no.setBackgroundResource(R.drawable.shape_corner25_gray);
                dataEntity.setSingle(0);
                break;
            case R.id.btn_single_yes:
                btn_single_both.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_single_yes.setBackgroundResource(R.drawable.shape_corner25_blue);
                btn_single_no.setBackgroundResource(R.drawable.shape_corner25_gray);
                dataEntity.setSingle(1);
                break;
            case R.id.btn_single_no:
                btn_single_both.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_single_yes.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_single_no.setBackgroundResource(R.drawable.shape_corner25_blue);
                dataEntity.setSingle(2);
                break;
            case R.id.btn_pic_both:
                btn_pic_both.setBackgroundResource(R.drawable.shape_corner25_blue);
                btn_pic_no.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_pic_yes.setBackgroundResource(R.drawable.shape_corner25_gray);
                dataEntity.setHasPic(0);
                break;
            case R.id.btn_pic_no:
                btn_pic_both.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_pic_no.setBackgroundResource(R.drawable.shape_corner25_blue);
                btn_pic_yes.setBackgroundResource(R.drawable.shape_corner25_gray);
                dataEntity.setHasPic(1);
                break;
            case R.id.btn_pic_yes:
                btn_pic_both.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_pic_no.setBackgroundResource(R.drawable.shape_corner25_gray);
                btn_pic_yes.setBackgroundResource(R.drawable.shape_corner25_blue);
                dataEntity.setHasPic(2);
                break;
            case R.id.xz1:
            case R.id.xz2:
            case R.id.xz3:
            case R.id.xz4:
            case R.id.xz5:
            case R.id.xz6:
            case R.id.xz7:
            case R.id.xz8:
            case R.id.xz9:
            case R.id.xz10:
            case R.id.xz11:
            case R.id.xz12:
                // All twelve constellation ids share this branch. The loop finds the index whose
                // id matches and flips only that flag and its background.
                int btnId = view.getId();
                for (int i = 0; i < constellationIds.length; i++) {
                    if (constellationIds[i] == btnId) {
                        if (constellationStatus[i]) {
                            constellations[i].setBackgroundResource(R.drawable.shape_corner25_gray);
                            constellationStatus[i] = false;
                        } else {
                            constellations[i].setBackgroundResource(R.drawable.shape_corner25_blue);
                            constellationStatus[i] = true;
                        }
                    }
                }
                // The string is rebuilt from all twelve flags on every toggle, so it stays in step
                // with the highlighted buttons.
                dataEntity.setConstellation(MyUtils.bArrToString(constellationStatus));
                break;
        }
    }

    private void updateFilterSwitch() {
        // Keeps the panel and the stored flag in step with the switch: checked gives VISIBLE and
        // 1, unchecked gives GONE and 0.
        filter_condition.setVisibility(swh_filter.isChecked() ? View.VISIBLE : View.GONE);
        dataEntity.setFilterOn(swh_filter.isChecked() ? 1 : 0);
    }

    private void filter() {
        // The listener and then the RxBus subscribers for event code 1000011 receive the same
        // entity object. After that it is saved and the dialog closed, and the dismissal runs
        // onDismiss, which saves once more.
        iOnFilterClickListener.OnFilterClick(dataEntity);
        RxBus.get().send(1000011, dataEntity);
        saveFilter();
        dismiss();
    }

    private void saveFilter() {
        // Writes each field under the key that readSavedFilter reads back. commit writes before
        // returning, so a dialog opened afterwards sees these values.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("switch", dataEntity.getFilterOn());
        editor.putInt("gender", dataEntity.getGender());
        editor.putInt("single", dataEntity.getSingle());
        editor.putInt("hasPic", dataEntity.getHasPic());
        editor.putInt("minAge", dataEntity.getMinAge());
        editor.putInt("maxAge", dataEntity.getMaxAge());
        editor.putInt("minTimes", dataEntity.getMinTimes());
        editor.putInt("maxTimes", dataEntity.getMaxTimes());
        editor.putInt("minScore", dataEntity.getMinScore());
        editor.putInt("maxScore", dataEntity.getMaxScore());
        editor.putString("constellation", dataEntity.getConstellation());
        editor.commit();
    }

    /**
     * Builds a fresh entity on every call. Missing keys fall back to the defaults: filter off, all
     * choice codes 0, ages 18 to 35, times 0 to 100, scores 0 to 100, and an empty constellation
     * string.
     */
    private ScreenEntity readSavedFilter() {
        ScreenEntity entity = new ScreenEntity();
        SharedPreferences preferences = getActivity().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        entity.setFilterOn(preferences.getInt("switch", 0));
        entity.setGender(preferences.getInt("gender", 0));
        entity.setSingle(preferences.getInt("single", 0));
        entity.setHasPic(preferences.getInt("hasPic", 0));
        entity.setMinAge(preferences.getInt("minAge", 18));
        entity.setMaxAge(preferences.getInt("maxAge", 35));
        entity.setMinTimes(preferences.getInt("minTimes", 0));
        entity.setMaxTimes(preferences.getInt("maxTimes", 100));
        entity.setMinScore(preferences.getInt("minScore", 0));
        entity.setMaxScore(preferences.getInt("maxScore", 100));
        entity.setConstellation(preferences.getString("constellation", ""));
        return entity;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Saving here keeps the selections whenever the dialog closes, including on paths that
        // never run filter, such as the search shortcut or cancelling the dialog.
        saveFilter();
    }

    /**
     * Converts slider positions back into ages and redraws the age label after each move. Only the
     * end that moved is written to the entity.
     */
    private class AgeChangedListener implements RangeProgressBar.OnDataChanged {

        @Override
        public void onFirstDataChange(float firstOff) {
            // Reverses the mapping used in init: position 50 gives 50 / 100 * 22 + 18 = 29, and
            // the cast truncates toward zero.
            dataEntity.setMinAge((int) (firstOff / 100 * 22 + 18));
            tw_age_range.setText(dataEntity.getMinAge() + "-" + dataEntity.getMaxAge());
        }

        @Override
        public void onSecondDataChange(float secondOff) {
            dataEntity.setMaxAge((int) (secondOff / 100 * 22 + 18));
            tw_age_range.setText(dataEntity.getMinAge() + "-" + dataEntity.getMaxAge());
        }
    }

    private class DistanceChangedListener implements RangeProgressBar.OnDataChanged {

        @Override
        public void onFirstDataChange(float firstOff) {

        }

        @Override
        public void onSecondDataChange(float secondOff) {

        }
    }

    private class TimesChangedListener implements RangeProgressBar.OnDataChanged {

        @Override
        public void onFirstDataChange(float firstOff) {
            // Position 50 maps to 50 / 100 * 300 = 150. After either end moves, the label is
            // refreshed with both ends.
            dataEntity.setMinTimes((int) (firstOff / 100 * 300));
            tw_times_range.setText(dataEntity.getMinTimes() + "-" + dataEntity.getMaxTimes());
        }

        @Override
        public void onSecondDataChange(float secondOff) {
            dataEntity.setMaxTimes((int) (secondOff / 100 * 300));
            tw_times_range.setText(dataEntity.getMinTimes() + "-" + dataEntity.getMaxTimes());
        }
    }

    private class ScoreChangedListener implements RangeProgressBar.OnDataChanged {

        @Override
        public void onFirstDataChange(float firstOff) {
            // The score is the slider position truncated to an int, so 42.7 becomes 42.
            dataEntity.setMinScore((int) firstOff);
            tw_score_range.setText(dataEntity.getMinScore() + "-" + dataEntity.getMaxScore());
        }

        @Override
        public void onSecondDataChange(float secondOff) {
            dataEntity.setMaxScore((int) secondOff);
            tw_score_range.setText(dataEntity.getMinScore() + "-" + dataEntity.getMaxScore());
        }
    }
}
