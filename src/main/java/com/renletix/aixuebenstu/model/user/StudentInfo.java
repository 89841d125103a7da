/*
 * Carries one student's school record as a mutable serializable bean: school and user ids,
 * enrollment history, parents' contacts, grade and class, and display strings. Each getter returns
 * its field and each setter overwrites it, with no validation, conversion or cross-field checks.
 * The Date fields and their ...Str text fields are set independently, so any code filling one must
 * fill the other to keep them consistent.
 */
package com.renletix.aixuebenstu.model.user;

import java.io.Serializable;
import java.util.Date;

public class StudentInfo implements Serializable {
    /**
     * Fields start with capitals while accessors use lowercase bean names, so schoolId is the
     * property and SchoolId the stored field; Java serialization records the field names as
     * written, so renaming any field changes the serialized form.
     */
    private long SchoolId;
    private long UserId;
    /**
     * Stored as a String alongside the numeric UserId; the class ties neither to the other.
     */
    private String StudentNumber;
    private String FormerName;
    /**
     * Numeric code with no mapping in this class; primitives default to 0 when never set, so 0
     * can't be told apart from unset.
     */
    private int Sex;
    private int Nation;
    private String Origin;
    /**
     * Date fields stay null until set, unlike the int and boolean fields, which have defaults.
     */
    private Date Birthday;
    private String HomeAddress;
    private String IdentificationNumber;
    private String PostCode;
    private String Club;
    private String District;
    private String Street;
    private String LastSchool;
    private Date EntryDay;
    private String TransferSchool;
    private String TransferWhereabouts;
    private String DropoutSchool;
    private String DropoutWhereabouts;
    private String SuspendSchool;
    private String SuspendWhereabouts;
    private Date BackDate;
    /**
     * The only date without a matching ...Str text field below.
     */
    private Date GraduateDate;
    private String FatherName;
    private String FatherCompany;
    private String FatherPhone;
    private String MotherName;
    private String MotherCompany;
    private String MotherPhone;
    /**
     * Defaults to false; its accessor is isStudentEdit(), the boolean bean form.
     */
    private boolean StudentEdit;
    /**
     * Plain int, separate from GraduateDate; neither is derived from the other here.
     */
    private int GraduateYear;
    private String GradeCode;
    private String GradeName;
    private String ClassCode;
    private String ClassName;
    /**
     * UserCode, UserName and UserPhoto are stored independently of UserId; the class doesn't look
     * them up or check that they match.
     */
    private String UserCode;
    private String UserName;
    private String UserPhoto;
    /**
     * Text forms for display, filled by callers; nothing here formats them from Sex, Nation,
     * Birthday, EntryDay or BackDate, so they can disagree.
     */
    private String SexStr;
    private String NationStr;
    private String BirthDayStr;
    private String EntryDayStr;
    private String BackDateStr;

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        // Parameter and field differ only in case, and Java is case-sensitive, so this unqualified
        // assignment writes the field; the same pattern holds for every setter below.
        SchoolId = schoolId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getStudentNumber() {
        return StudentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        StudentNumber = studentNumber;
    }

    public String getFormerName() {
        return FormerName;
    }

    public void setFormerName(String formerName) {
        FormerName = formerName;
    }

    public int getSex() {
        return Sex;
    }

    /**
     * Accepts any int; SexStr is not updated, so callers must set it separately when the display
     * text should follow.
     */
    public void setSex(int sex) {
        Sex = sex;
    }

    public int getNation() {
        return Nation;
    }

    public void setNation(int nation) {
        Nation = nation;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public Date getBirthday() {
        return Birthday;
    }

    /**
     * Stores the Date reference itself, not a copy, so mutating the caller's Date later also
     * changes this record; the other Date setters behave the same.
     */
    public void setBirthday(Date birthday) {
        Birthday = birthday;
    }

    public String getHomeAddress() {
        return HomeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        HomeAddress = homeAddress;
    }

    public String getIdentificationNumber() {
        return IdentificationNumber;
    }

    /**
     * Kept as a String, so leading zeros or non-digit characters are kept; no format is checked.
     */
    public void setIdentificationNumber(String identificationNumber) {
        IdentificationNumber = identificationNumber;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getClub() {
        return Club;
    }

    public void setClub(String club) {
        Club = club;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getLastSchool() {
        return LastSchool;
    }

    public void setLastSchool(String lastSchool) {
        LastSchool = lastSchool;
    }

    public Date getEntryDay() {
        return EntryDay;
    }

    public void setEntryDay(Date entryDay) {
        EntryDay = entryDay;
    }

    public String getTransferSchool() {
        return TransferSchool;
    }

    public void setTransferSchool(String transferSchool) {
        TransferSchool = transferSchool;
    }

    public String getTransferWhereabouts() {
        return TransferWhereabouts;
    }

    public void setTransferWhereabouts(String transferWhereabouts) {
        TransferWhereabouts = transferWhereabouts;
    }

    public String getDropoutSchool() {
        return DropoutSchool;
    }

    public void setDropoutSchool(String dropoutSchool) {
        DropoutSchool = dropoutSchool;
    }

    public String getDropoutWhereabouts() {
        return DropoutWhereabouts;
    }

    public void setDropoutWhereabouts(String dropoutWhereabouts) {
        DropoutWhereabouts = dropoutWhereabouts;
    }

    public String getSuspendSchool() {
        return SuspendSchool;
    }

    public void setSuspendSchool(String suspendSchool) {
        SuspendSchool = suspendSchool;
    }

    public String getSuspendWhereabouts() {
        return SuspendWhereabouts;
    }

    public void setSuspendWhereabouts(String suspendWhereabouts) {
        SuspendWhereabouts = suspendWhereabouts;
    }

    public Date getBackDate() {
        return BackDate;
    }

    public void setBackDate(Date backDate) {
        BackDate = backDate;
    }

    public Date getGraduateDate() {
        return GraduateDate;
    }

    public void setGraduateDate(Date graduateDate) {
        GraduateDate = graduateDate;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getFatherCompany() {
        return FatherCompany;
    }

    public void setFatherCompany(String fatherCompany) {
        FatherCompany = fatherCompany;
    }

    public String getFatherPhone() {
        return FatherPhone;
    }

    /**
     * Phone numbers are stored as given, without normalization.
     */
    public void setFatherPhone(String fatherPhone) {
        FatherPhone = fatherPhone;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public String getMotherCompany() {
        return MotherCompany;
    }

    public void setMotherCompany(String motherCompany) {
        MotherCompany = motherCompany;
    }

    public String getMotherPhone() {
        return MotherPhone;
    }

    public void setMotherPhone(String motherPhone) {
        MotherPhone = motherPhone;
    }

    /**
     * Returns false until setStudentEdit(true) is called.
     */
    public boolean isStudentEdit() {
        return StudentEdit;
    }

    public void setStudentEdit(boolean studentEdit) {
        StudentEdit = studentEdit;
    }

    public int getGraduateYear() {
        return GraduateYear;
    }

    public void setGraduateYear(int graduateYear) {
        GraduateYear = graduateYear;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    /**
     * GradeName and ClassName are set apart from their codes, so a code and its name can disagree
     * unless the caller keeps them aligned.
     */
    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getSexStr() {
        return SexStr;
    }

    public void setSexStr(String sexStr) {
        SexStr = sexStr;
    }

    /**
     * Returns whatever text was last set, or null if none was.
     */
    public String getNationStr() {
        return NationStr;
    }

    public void setNationStr(String nationStr) {
        NationStr = nationStr;
    }

    public String getBirthDayStr() {
        return BirthDayStr;
    }

    /**
     * Any text is accepted; it is not parsed back into Birthday.
     */
    public void setBirthDayStr(String birthDayStr) {
        BirthDayStr = birthDayStr;
    }

    public String getEntryDayStr() {
        return EntryDayStr;
    }

    public void setEntryDayStr(String entryDayStr) {
        EntryDayStr = entryDayStr;
    }

    public String getBackDateStr() {
        return BackDateStr;
    }

    /**
     * Like the other setters it returns nothing, so calls can't be chained.
     */
    public void setBackDateStr(String backDateStr) {
        BackDateStr = backDateStr;
    }
}
