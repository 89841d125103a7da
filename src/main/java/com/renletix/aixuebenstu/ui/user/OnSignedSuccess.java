/*
 * Callback interface whose one method receives a list of RunClock and a list of SportClockFile
 * together.
 */
package com.renletix.aixuebenstu.ui.user;

import com.renletix.aixuebenstu.model.user.RunClock;
import com.renletix.aixuebenstu.model.user.SportClockFile;

import java.util.List;

public interface OnSignedSuccess {
    void OnSignedSuccess(List<RunClock> runClockList, List<SportClockFile> sportClockFileList);
}
