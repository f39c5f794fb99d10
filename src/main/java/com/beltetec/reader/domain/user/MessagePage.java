package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.select.Message;

import java.util.List;

/**
 * Gson type of the message page reply (funid 12): the user's messages.
 */
public class MessagePage extends BaseType {

    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}
