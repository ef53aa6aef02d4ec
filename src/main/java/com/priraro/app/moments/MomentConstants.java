/*
 * Holds the page size shared by every moment list request and the four content type codes.
 * ContentType lets lint check that annotated ints use only these codes.
 */
package com.priraro.app.moments;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MomentConstants {

    int PAGE_SIZE = 10;

    int CONTENT_ALL = 0;
    int CONTENT_ARTICLE = 1;
    int CONTENT_CASE = 2;
    int CONTENT_VIDEO = 3;


    @IntDef({CONTENT_ALL, CONTENT_ARTICLE, CONTENT_CASE, CONTENT_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    @interface ContentType {
    }
}
