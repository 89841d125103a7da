/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.symbol): states of a board video
 * recording. */
package cn.robotpen.model.symbol;

public enum RecordState {
    /** 开始录制 */
    START,
    /** 结束录制 */
    END,
    /** 暂停 */
    PAUSE,
    /** 继续 */
    CONTINUE,
    /** 出错 */
    ERROR,
    /** 正在保存 */
    SAVING,
    /** 正在编码 */
    CODING,
    /** 录制受阻（如缺少权限） */
    RESISTANCE
}
