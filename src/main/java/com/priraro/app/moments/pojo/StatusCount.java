/*
 * An empty serializable type; StatusCountShelve uses it as its data type.
 */
package com.priraro.app.moments.pojo;

import java.io.Serializable;

public class StatusCount  implements Serializable {
}
