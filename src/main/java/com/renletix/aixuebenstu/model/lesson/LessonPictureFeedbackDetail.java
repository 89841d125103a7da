package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

public class LessonPictureFeedbackDetail implements Serializable {
}
