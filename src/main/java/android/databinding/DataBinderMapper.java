package android.databinding;

import android.view.View;

import com.evnonex.app.therapist.R;

/**
 * Stands in for the mapper that the data-binding compiler generates: library 1.3.1 creates it and asks it
 * for the binding class of each layout (root tag "layout/&lt;name&gt;_0").
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_profile:
                return new com.evnonex.app.binding.RecyclerFrameBinding(bindingComponent, view);
            case R.layout.fragment_help:
                return new com.evnonex.app.binding.RecyclerListBinding2(bindingComponent, view);
            case R.layout.item_call_button:
                return new com.evnonex.app.binding.CategoryItemBinding(bindingComponent, view);
            case R.layout.item_empty_text:
                return new com.evnonex.app.binding.TitleFrameBinding(bindingComponent, view);
            case R.layout.item_single_consultation_answer:
                return new com.evnonex.app.binding.PurpleLabelBinding(bindingComponent, view);
            case R.layout.item_consultation_item:
                return new com.evnonex.app.binding.TagsFlowBinding(bindingComponent, view);
            case R.layout.item_consultation_text_answer:
                return new com.evnonex.app.binding.TitleInfoBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_profile_0":
                return R.layout.fragment_profile;
            case "layout/fragment_help_0":
                return R.layout.fragment_help;
            case "layout/item_call_button_0":
                return R.layout.item_call_button;
            case "layout/item_empty_text_0":
                return R.layout.item_empty_text;
            case "layout/item_single_consultation_answer_0":
                return R.layout.item_single_consultation_answer;
            case "layout/item_consultation_item_0":
                return R.layout.item_consultation_item;
            case "layout/item_consultation_text_answer_0":
                return R.layout.item_consultation_text_answer;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
