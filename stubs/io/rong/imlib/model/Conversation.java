// Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation: only its ConversationType enum
// is used.
package io.rong.imlib.model;

public class Conversation {

    /**
     * The name is the path segment of the rong://<package>/conversation/<name> URI.
     */
    public enum ConversationType {
        PRIVATE("private"),
        CUSTOMER_SERVICE("customer_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
