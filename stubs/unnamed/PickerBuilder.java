// Stand-in for Android-PickerView 4.x com.bigkoo.pickerview.builder.OptionsPickerBuilder, under the name
// MineReceiptEditFragment uses: the same builder, with setters that chain as PickerBuilder.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class PickerBuilder extends OptionsPickerBuilder {

    public PickerBuilder(Context context, OnOptionsPickedListener listener) {
        super(context, listener);
    }

    @Override
    public PickerBuilder setDecorView(ViewGroup decorView) {
        super.setDecorView(decorView);
        return this;
    }

    @Override
    public PickerBuilder setSubmitText(String text) {
        super.setSubmitText(text);
        return this;
    }

    @Override
    public PickerBuilder setSubmitColor(int color) {
        super.setSubmitColor(color);
        return this;
    }

    @Override
    public PickerBuilder setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public PickerBuilder setCancelColor(int color) {
        super.setCancelColor(color);
        return this;
    }

    @Override
    public PickerBuilder setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public PickerBuilder setTitleColor(int color) {
        super.setTitleColor(color);
        return this;
    }

    /** Size in sp of the confirm and cancel texts. */
    public PickerBuilder setButtonTextSize(int size) {
        super.setSubmitTextSize(size);
        return this;
    }

    @Override
    public PickerBuilder setTitleSize(int size) {
        super.setTitleSize(size);
        return this;
    }

    @Override
    public PickerBuilder setContentTextSize(int size) {
        super.setContentTextSize(size);
        return this;
    }

    @Override
    public PickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        super.setCyclic(cyclic1, cyclic2, cyclic3);
        return this;
    }

    @Override
    public PickerBuilder setSelectOptions(int option1, int option2, int option3) {
        super.setSelectOptions(option1, option2, option3);
        return this;
    }

    @Override
    public PickerBuilder setOutSideCancelable(boolean cancelable) {
        super.setOutSideCancelable(cancelable);
        return this;
    }

    @Override
    public OptionsPicker build() {
        return new OptionsPicker(this);
    }
}
