/*
 * Radio group that lays its children out left to right and wraps to a new row when the next child
 * would pass the inner width. onMeasure measures every child and groups them into rows to find the
 * widest row and the sum of the row heights. onLayout repeats the same wrap test to place each
 * child with its margins. Both methods cast children's layout parameters to MarginLayoutParams,
 * and their wrap conditions are equivalent, so the rows found while measuring match the rows
 * placed.
 */
package com.priraro.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 流动的radioGroup
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     *
     *
     * @see android.view.View
     * #measure(int, int)
     * 宽和高有两个限制阶段的信息，一个是父组件提供的，一个是代表组件自己的理想的
     * 宽和高，他们都又有不同的模式，这里的resWidth和resHeight
     * 表示经过计算得到的目标宽和高。这个方法的目的就是根据子节点View和参考尺寸，得到当前View的尺寸，
     * 要得到父节点提供的参考尺寸，需要从widthMeasureSpec，heightMeasureSpec中得到，
     * 当然这些值还是经过一次编码后的数值，具体的解码方法，可以通过通过MeasureSpec.getSize(int)获得尺寸，
     * 通过MeasureSpec.getMode(int)获得模式。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int resWidth = 0;
        int resHeight = 0;
        //第一步，计算得到宽和高的尺寸数值和他模式。
        int widthSpaceSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpaceMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpaceSize = MeasureSpec.getSize(heightMeasureSpec);
        int hightSpaceMode = MeasureSpec.getMode(heightMeasureSpec);

        //第二步，对每个子节点View进行测量
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int cCount = getChildCount();
        //第三步，计算出子节点所占的位置，如果采用流动的方式，就不断想右边测量
        //当到最右边的时候，就转移到第二行，然后再重复刚才的步骤，当转入第二行
        //的时候，就得累加累加后的值为 左右两次的和
        //记录本行的最大宽度和高度
        int cHeight = 0;
        int cWidth = 0;
        //记录所有行的最大宽度，这将作为根据本次测量设置组件view的尺寸
        int maxLineWidth = 0;

        // Example with a 100px inner width and three children each 40 wide and 20 tall: the first
        // two fill a row of 80, the third wraps, giving a widest row of 80 and a height of 40
        // before padding.
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            // Margins count as part of each child's footprint, both for the wrap test and for row
            // height.
            MarginLayoutParams cParams = (MarginLayoutParams) childView.getLayoutParams();
            int width = childView.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            int height = childView.getMeasuredHeight() + cParams.topMargin + cParams.bottomMargin;

            //如果本行加上该view的宽度大于最大测量的宽度，
            // 就要换行
            if(width+cWidth > widthSpaceSize-getPaddingLeft()-getPaddingRight()) {
                //更新最大宽度，累加高度
                resWidth = Math.max(cWidth, maxLineWidth);
                resHeight +=  cHeight ;

                //然后将单前View高度变为本行高度
                cWidth = width;
                cHeight = height;
            } else {
                //加到本行
                cWidth += width;
                cHeight = Math.max(cHeight, height);
                // resWidth carries the widest finished row while the current row keeps growing.
                resWidth = maxLineWidth;
            }
            //处理最后一个View
            if(i==cCount -1) {
                // The last row is never closed by a wrap, so its width and height are added here.
                maxLineWidth =  Math.max(cWidth, resWidth);
                resHeight +=  cHeight;
            } else {
                maxLineWidth = resWidth;
            }
        }

        // With no children, the result is only the padding.
        resWidth = maxLineWidth + getPaddingLeft() + getPaddingRight();
        resHeight += getPaddingTop() + getPaddingBottom();
        // An EXACTLY spec overrides the content size; AT_MOST and UNSPECIFIED both use the
        // computed size without clamping it to the limit.
        setMeasuredDimension((widthSpaceMode==MeasureSpec.EXACTLY)?widthSpaceSize:resWidth,
                (hightSpaceMode==MeasureSpec.EXACTLY)?heightSpaceSize:resHeight);
    }

    /*
     *
     * 布局、定位所有子节点View。
     * 子节点View的测量完成后，就需要把所有的View安置好，也就是具体定位一下左上角坐标，右下角坐标。
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //这里的l,t,r,b也是相对父节点的坐标
        int childCont = getChildCount();
        int cl = getPaddingLeft();
        int ct = getPaddingTop();
        int cr ;
        int cb ;

        int maxHeight = 0;

        for (int i = 0; i < childCont; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams cParams = (MarginLayoutParams) childView.getLayoutParams();

            int cWidth = childView.getMeasuredWidth();
            int cHeight = childView.getMeasuredHeight();

            //判断是否要换行
            if(cWidth + cl + cParams.leftMargin + cParams.rightMargin >  r-l-getPaddingRight()) {
                //如果换行，要调整布局的起点左边，高度。
                cl = getPaddingLeft();
                // ct moves down by the tallest previous row; for a first child that does not fit,
                // maxHeight is still 0, so that child stays on the top row.
                ct += maxHeight;
                //如果是第一个子节点，应该是当前子节点View的高度。
                maxHeight = cParams.topMargin + cHeight + cParams.bottomMargin;
            } else {
                //如果不是第一子节点，应该是取最大值
                maxHeight = Math.max(maxHeight, cParams.topMargin + cHeight + cParams.bottomMargin);
            }
            // Each margin is added to the running origin so neighbouring children do not overlap.
            int left = cl + cParams.leftMargin;
            int top = ct + cParams.topMargin;
            cr = left + cWidth;
            cb = top + cHeight;
            //具体布局，进行定位四个角的精确位置
            childView.layout(left, top, cr, cb);
            // Advances past this child and both its margins, matching the width summed during
            // measuring.
            cl += cParams.leftMargin + cWidth + cParams.rightMargin;
        }
    }
}
