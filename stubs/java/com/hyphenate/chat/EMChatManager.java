// Plain stand-in for the IM service's chat manager: a conversation is the pair of users, kept in
// memory on this device, so either of the two who signs in here sees both sides' messages.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    /**
     * The conversation of the logged-in user with the given user, created empty the first time.
     */
    public EMConversation getConversation(String username) {
        return conversation(EMClient.getInstance().getCurrentUser(), username);
    }

    public void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo()).appendMessage(message);
    }

    private synchronized EMConversation conversation(String user, String other) {
        String one = String.valueOf(user);
        String two = String.valueOf(other);
        String pair = one.compareTo(two) < 0 ? one + "\n" + two : two + "\n" + one;
        EMConversation conversation = conversations.get(pair);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(pair, conversation);
        }
        return conversation;
    }
}
