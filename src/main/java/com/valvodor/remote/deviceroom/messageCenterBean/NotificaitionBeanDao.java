package com.valvodor.remote.deviceroom.messageCenterBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for notification storage; only the interface is given here, with no implementation.
 */
public interface NotificaitionBeanDao {

        void insertNotificaition(NotificaitionBean... notificaitionBeans);

        void insertNotificaition(ArrayList<NotificaitionBean> notificaitionBeans);

        void deleteNotificaition(NotificaitionBean... notificaitionBeans);


        void updateNotificaition(NotificaitionBean... notificaitionBeans);

        void clearNotificaitions();

        /**
         * limit is expected to cap the number of notifications emitted.
         */
        Flowable<List<NotificaitionBean>> getNotificaitions(int limit);

        /**
         * Emits a single notification for the given timeStamp instead of a list.
         */
        Flowable<NotificaitionBean> queryNotificaition(long timeStamp);

        Flowable<List<NotificaitionBean>> select2Notificaition();

        /**
         * Removes notifications by their itemID strings, like the matching method in
         * MessageCenterBeanDao.
         */
        void deleteNotificaitions(String... items);
}
