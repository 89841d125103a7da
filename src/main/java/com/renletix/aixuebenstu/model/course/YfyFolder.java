package com.renletix.aixuebenstu.model.course;

import java.io.Serializable;

public class YfyFolder implements Serializable {
}
