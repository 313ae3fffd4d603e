package com.valvodor.remote.deviceroom.messageCenterBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for Message_Center_TABLE; rows are keyed by itemID when deleting and updating.
 */
public interface MessageCenterBeanDao {
        void insertMessage(MessageCenterBean... messageCenterBeans);

        void insertMessages(ArrayList<MessageCenterBean> messageCenterBeans);

        void deleteMessages(MessageCenterBean... messageCenterBeans);


        void updateMessage(MessageCenterBean... messageCenterBeans);

        void clearMessages();

        /**
         * Emits the rows for userId with timeStamp strictly greater than value, and emits again
         * when the table changes.
         */
        Flowable<List<MessageCenterBean>> getItems(long value, String userId);

        /**
         * Returns null when no row has this itemID.
         */
        MessageCenterBean queryItem(String itemID);

        void deleteMessages(String... items);
}
