package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;

public class PointLevel implements Serializable {
}
