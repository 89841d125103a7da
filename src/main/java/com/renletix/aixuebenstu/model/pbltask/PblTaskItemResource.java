package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;

/**
 * PBL 阶段中的资源。
 */
public class PblTaskItemResource implements Serializable {
}
