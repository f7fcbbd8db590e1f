/*
 * Holds a parsed Kafka Metadata v0 answer: the correlation id, the broker list, and the partition
 * state of each topic. Partitions name brokers only by id. To find a partition leader's address,
 * match MetaPartionBean.leader against MetaNodeBean.id in nodeBeanList, then use that node's host
 * and port. All types here are plain holders. The lists and arrays are stored and returned as
 * given, not copied.
 */
package com.meltara.basis.kafka.core;

import java.util.List;

/**
 * Kafka Metadata v0 响应
 */
public class Meta {

    public static class MetaRespBean {
        /**
         * Correlation id echoed from the reply header. A reader compares it with the id it sent to
         * pair the answer with its request.
         */
        private int corrId;
        private List<MetaNodeBean> nodeBeanList;
        private List<MetaTopicBean> topicBeanList;

        public int getCorrId() {
            return corrId;
        }

        public void setCorrId(int corrId) {
            this.corrId = corrId;
        }

        public List<MetaNodeBean> getNodeBeanList() {
            return nodeBeanList;
        }

        public void setNodeBeanList(List<MetaNodeBean> nodeBeanList) {
            this.nodeBeanList = nodeBeanList;
        }

        public List<MetaTopicBean> getTopicBeanList() {
            return topicBeanList;
        }

        public void setTopicBeanList(List<MetaTopicBean> topicBeanList) {
            this.topicBeanList = topicBeanList;
        }
    }

    /**
     * broker：id、主机、端口
     */
    public static class MetaNodeBean {
        /**
         * Fields are final and set once by the constructor; this is the only bean here without
         * setters.
         */
        private final int id;
        private final String host;
        private final int port;

        public MetaNodeBean(int id, String host, int port) {
            this.id = id;
            this.host = host;
            this.port = port;
        }

        public int getId() {
            return id;
        }

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }
    }

    public static class MetaTopicBean {
        /**
         * Topic-level Kafka error code, where 0 means no error. Check it before trusting
         * partionBeanList.
         */
        private short errorCode;
        private String name;
        private List<MetaPartionBean> partionBeanList;

        public short getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(short errorCode) {
            this.errorCode = errorCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<MetaPartionBean> getPartionBeanList() {
            return partionBeanList;
        }

        public void setPartionBeanList(List<MetaPartionBean> partionBeanList) {
            this.partionBeanList = partionBeanList;
        }
    }

    public static class MetaPartionBean {
        private short errorCode;
        /**
         * Partition number within its topic.
         */
        private int id;
        /**
         * Broker id of the partition leader, to be looked up in the node list. Kafka sends -1 when
         * no leader is available, and then no node matches.
         */
        private int leader;
        /**
         * Broker ids that hold a copy of the partition. isr lists the subset currently in sync
         * with the leader.
         */
        private int[] replicas;
        private int[] isr;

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

        public int getLeader() {
            return leader;
        }

        public void setLeader(int leader) {
            this.leader = leader;
        }

        public int[] getReplicas() {
            return replicas;
        }

        public void setReplicas(int[] replicas) {
            this.replicas = replicas;
        }

        public int[] getIsr() {
            return isr;
        }

        public void setIsr(int[] isr) {
            this.isr = isr;
        }
    }
}
