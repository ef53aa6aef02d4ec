// Stand-in for RongCloud Push's io.rong.push.PushType: which push channel delivered a
// notification.
package io.rong.push;

public enum PushType {
    RONG,
    XIAOMI
}
