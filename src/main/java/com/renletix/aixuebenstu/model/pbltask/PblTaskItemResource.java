package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;

public class PblTaskItemResource implements Serializable {
}
