// Stand-in for Android-PickerView 4.x com.bigkoo.pickerview.view.OptionsPickerView, under the name
// MineReceiptEditFragment uses (built by PickerBuilder).
package unnamed;

public class OptionsPicker extends OptionsPickerView {

    OptionsPicker(PickerBuilder options) {
        super(options);
    }
}
