/*
 * Declares no members of its own, so implementers need only what ICallbackCode requires.
 */
package com.renletix.aixuebenstu.hms.agent.push.handler;

import com.renletix.aixuebenstu.hms.agent.common.handler.ICallbackCode;

public interface DeleteTokenHandler extends ICallbackCode {
}
