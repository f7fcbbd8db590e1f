/*
 * Value object for a detected carrier and province. optType can never hold null, because its
 * initializer and its setter both put "O" in place of a missing value.
 */
package com.meltara.basis.function.operator.data;

/**
 * 运营商信息
 */
public class OperatorData {

    /**
     * 运营商名称，如“中国移动”
     */
    private String optName;
    /**
     * M 移动，U 联通，T 电信，R 广电，O 其他；不为 null
     */
    private String optType = "O";
    /**
     * Has no default and stays null until set.
     */
    private String provinceName;
    /**
     * 省份代码。The lookup sources (SIM, strategy, location) give none, so it stays null.
     */
    private String provinceCode;

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        // setOptType(null) makes getOptType() return "O". Any other string, even an empty one, is
        // stored unchanged.
        this.optType = optType == null ? "O" : optType;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @Override
    public String toString() {
        return "OperatorData{optName=" + optName + ", optType=" + optType + ", provinceName=" + provinceName + ", provinceCode=" + provinceCode + "}";
    }
}
