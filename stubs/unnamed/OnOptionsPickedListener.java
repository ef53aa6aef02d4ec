// Stand-in for Android-PickerView 4.x com.bigkoo.pickerview.listener.OnOptionsSelectListener, under the name
// MineReceiptEditFragment uses.
package unnamed;

public interface OnOptionsPickedListener extends OnOptionsSelectListener {
}
