/*
 * Holds a parsed Kafka Produce v1 answer: the correlation id and, for each topic, the
 * per-partition results with error code and offset. ProduceRespBean also keeps one summary
 * errorCode, so a sender can check a single value instead of walking the topic and partition
 * lists.
 */
package com.meltara.basis.kafka.core;

import java.util.List;

/**
 * Kafka Produce v1 响应
 */
public class Produce {

    public static class ProduceRespBean {
        /**
         * Correlation id from the reply, equal to the id of the request it answers.
         */
        private int corrId;
        /**
         * Error of the last partition read; -1 (unknown) until a partition answer is read, so a
         * reply without partitions is not taken for success.
         */
        private short errorCode = -1;
        /**
         * One entry per topic in the reply, each with its own partition results.
         */
        private List<ProduceTopicBean> topicBeanList;

        public int getCorrId() {
            return corrId;
        }

        public void setCorrId(int corrId) {
            this.corrId = corrId;
        }

        public short getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(short errorCode) {
            this.errorCode = errorCode;
        }

        public List<ProduceTopicBean> getTopicBeanList() {
            return topicBeanList;
        }

        public void setTopicBeanList(List<ProduceTopicBean> topicBeanList) {
            this.topicBeanList = topicBeanList;
        }
    }

    public static class ProduceTopicBean {
        private String name;
        private List<ProducePartionBean> partionBeanList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ProducePartionBean> getPartionBeanList() {
            return partionBeanList;
        }

        public void setPartionBeanList(List<ProducePartionBean> partionBeanList) {
            this.partionBeanList = partionBeanList;
        }
    }

    public static class ProducePartionBean {
        /**
         * 0 means this partition accepted the messages.
         */
        private short errorCode;
        private int id;
        /**
         * Base offset the broker gave to the written messages. Kafka sends -1 when the partition
         * reports an error.
         */
        private long offset;

        public short getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(short errorCode) {
            this.errorCode = errorCode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getOffset() {
            return offset;
        }

        public void setOffset(long offset) {
            this.offset = offset;
        }
    }
}
