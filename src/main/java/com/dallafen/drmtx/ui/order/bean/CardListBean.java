/*
 * Holds a list of cards: a total count plus a list of DataBean entries, each of which nests a
 * HospitalBean and a list of DoctorListBean entries. Every method only reads or writes one field,
 * with no checks or conversions, so values come out exactly as they were stored. Nothing ties
 * total to the size of data, and data stays null until setData runs, so a caller that needs the
 * entries should null-check data and take its size from it.
 */
package com.dallafen.drmtx.ui.order.bean;

import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;

import java.util.List;

public class CardListBean {
    /**
     * Set apart from data and defaults to 0 when never set; a total of 5 with an empty data list
     * is accepted as is.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a CardListBean instance; int fields read 0 and
     * reference fields read null until set.
     */
    public static class DataBean {
        private int id;
        private String card_id;
        /**
         * card_type, is_expired, del_flag, valid_days, left_days and virtuals are plain ints whose
         * allowed values are not checked here; an unset one reads 0, which can't be told apart
         * from a stored 0.
         */
        private int card_type;
        /**
         * Dates and times stay raw strings; nothing here parses or compares them.
         */
        private String activation_date;
        /**
         * The Object-typed fields (binding_mobile, creater, updater, update_time) have no fixed
         * type. Check them with instanceof before casting, because a
         * wrong cast throws ClassCastException.
         */
        private Object binding_mobile;
        private int is_expired;
        private int del_flag;
        private int valid_days;
        private Object creater;
        private String create_time;
        private Object updater;
        private Object update_time;
        private int left_days;
        private int virtuals;
        /**
         * Null until setHospital runs, so check getHospital for null before calling into it.
         */
        private HospitalBean hospital;
        private List<DoctorListBean> doctorList;
        private String card;
        private String areacode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public String getActivation_date() {
            return activation_date;
        }

        public void setActivation_date(String activation_date) {
            this.activation_date = activation_date;
        }

        public Object getBinding_mobile() {
            return binding_mobile;
        }

        public void setBinding_mobile(Object binding_mobile) {
            this.binding_mobile = binding_mobile;
        }

        public int getIs_expired() {
            return is_expired;
        }

        public void setIs_expired(int is_expired) {
            this.is_expired = is_expired;
        }

        public int getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(int del_flag) {
            this.del_flag = del_flag;
        }

        public int getValid_days() {
            return valid_days;
        }

        public void setValid_days(int valid_days) {
            this.valid_days = valid_days;
        }

        public Object getCreater() {
            return creater;
        }

        public void setCreater(Object creater) {
            this.creater = creater;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getUpdater() {
            return updater;
        }

        public void setUpdater(Object updater) {
            this.updater = updater;
        }

        public Object getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }

        public int getLeft_days() {
            return left_days;
        }

        public void setLeft_days(int left_days) {
            this.left_days = left_days;
        }

        public int getVirtuals() {
            return virtuals;
        }

        public void setVirtuals(int virtuals) {
            this.virtuals = virtuals;
        }

        public HospitalBean getHospital() {
            return hospital;
        }

        public void setHospital(HospitalBean hospital) {
            this.hospital = hospital;
        }

        /**
         * Returns the stored list itself, so toggling check on its entries changes this card's
         * doctors directly.
         */
        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public void setDoctorList(List<DoctorListBean> doctorList) {
            this.doctorList = doctorList;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        /** The ward of an in-hospital card, or null. */
        public String getAreacode() {
            return areacode;
        }

        /** A doctor of the card's hospital; check marks the one the user picked. */
        public static class DoctorListBean {
            /**
             * doctorId and doctorNo are separate strings; neither is parsed or checked against the
             * other.
             */
            private String doctorId;
            private String doctorNo;
            private String realName;
            /**
             * Defaults to false. setCheck changes only this entry; if a single doctor should be
             * marked, the caller must clear check on the others in the list.
             */
            private boolean check;

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public String getDoctorNo() {
                return doctorNo;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
