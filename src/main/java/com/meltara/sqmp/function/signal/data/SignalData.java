/*
 * Plain holder for one reading of the serving cell's identity and signal quality, filled through
 * setters and printed in full by toString. Every int field starts at -999 instead of Java's 0. A
 * real 0 from a producer therefore stays distinct from a field that was never set. Calling a
 * setter with -999 returns that field to unknown.
 */
package com.meltara.sqmp.function.signal.data;

/**
 * 手机信号。整型取值 -999 表示未知；g2~g5 为对应代际已注册小区的信号描述，不是该代际时为 null。
 */
public class SignalData {

    /**
     * Held as an int, so a network code written with a leading zero, such as 01, reads back as 1.
     */
    private int mnc = -999;
    private int cid = -999;
    private int lac = -999;
    private int tac = -999;
    private int psc = -999;
    private int pci = -999;
    private int nodeBid = -999;
    private int cqi = -999;
    /**
     * Check for -999 before doing arithmetic: averaging an unknown -999 with a real -90 would give
     * -544.5.
     */
    private int dbm = -999;
    private int snr = -999;
    private int rssnr = -999;
    private int rsrq = -999;
    private int rsrp = -999;
    private int rscp = -999;
    /**
     * Stays -999 unless set. Nothing in this class ties it to which of g2 to g5 is filled, so
     * callers must keep the two consistent.
     */
    private int generation = -999;
    /**
     * The four string fields default to null, so null here covers both other generations and
     * fields that were never set.
     */
    private String g5;
    private String g4;
    private String g3;
    private String g2;

    public int getMnc() {
        return mnc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getLac() {
        return lac;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public int getTac() {
        return tac;
    }

    public void setTac(int tac) {
        this.tac = tac;
    }

    public int getPsc() {
        return psc;
    }

    public void setPsc(int psc) {
        this.psc = psc;
    }

    public int getPci() {
        return pci;
    }

    public void setPci(int pci) {
        this.pci = pci;
    }

    public int getNodeBid() {
        return nodeBid;
    }

    public void setNodeBid(int nodeBid) {
        this.nodeBid = nodeBid;
    }

    public int getCqi() {
        return cqi;
    }

    public void setCqi(int cqi) {
        this.cqi = cqi;
    }

    public int getDbm() {
        return dbm;
    }

    public void setDbm(int dbm) {
        this.dbm = dbm;
    }

    public int getSnr() {
        return snr;
    }

    public void setSnr(int snr) {
        this.snr = snr;
    }

    public int getRssnr() {
        return rssnr;
    }

    public void setRssnr(int rssnr) {
        this.rssnr = rssnr;
    }

    public int getRsrq() {
        return rsrq;
    }

    public void setRsrq(int rsrq) {
        this.rsrq = rsrq;
    }

    public int getRsrp() {
        return rsrp;
    }

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public int getRscp() {
        return rscp;
    }

    public void setRscp(int rscp) {
        this.rscp = rscp;
    }

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public String getG5() {
        return g5;
    }

    public void setG5(String g5) {
        this.g5 = g5;
    }

    public String getG4() {
        return g4;
    }

    public void setG4(String g4) {
        this.g4 = g4;
    }

    public String getG3() {
        return g3;
    }

    public void setG3(String g3) {
        this.g3 = g3;
    }

    public String getG2() {
        return g2;
    }

    public void setG2(String g2) {
        this.g2 = g2;
    }

    /**
     * Prints -999 and null exactly as stored, so an unknown value shows as dbm=-999 in logs rather
     * than being left out.
     */
    @Override
    public String toString() {
        return "SignalData{" + "mnc=" + mnc
                + ", cid=" + cid
                + ", lac=" + lac
                + ", tac=" + tac
                + ", psc=" + psc
                + ", pci=" + pci
                + ", nodeBid=" + nodeBid
                + ", cqi=" + cqi
                + ", dbm=" + dbm
                + ", snr=" + snr
                + ", rssnr=" + rssnr
                + ", rsrq=" + rsrq
                + ", rsrp=" + rsrp
                + ", rscp=" + rscp
                + ", generation=" + generation
                + ", g5=" + g5
                + ", g4=" + g4
                + ", g3=" + g3
                + ", g2=" + g2 + "}";
    }
}
