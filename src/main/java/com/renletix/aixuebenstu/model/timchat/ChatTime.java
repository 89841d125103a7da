/*
 * Empty serializable class with no fields or methods, so it carries no data.
 */
package com.renletix.aixuebenstu.model.timchat;

import java.io.Serializable;

public class ChatTime implements Serializable {
}
