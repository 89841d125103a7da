package com.renletix.aixuebenstu.model.association;

import java.io.Serializable;

public class AssociationActivityComment implements Serializable {
}
