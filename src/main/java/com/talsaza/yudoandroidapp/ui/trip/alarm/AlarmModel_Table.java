/*
 * Maps AlarmModel objects to and from the AlarmModel SQLite table for DBFlow. It names each column
 * as a typed Property and supplies the create, insert, update and delete SQL. It binds model
 * fields to the positional placeholders of that SQL or to ContentValues, and loadFromCursor fills
 * a model back from a row by column name. Placeholders match by position only, so every binder
 * must list columns in the same order as its SQL string. A new column therefore touches the
 * Property list, every query string, every binder and loadFromCursor together.
 */
package com.talsaza.yudoandroidapp.ui.trip.alarm;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Each Property names one column and carries its Java type; the static fields are shared by all
 * adapter instances and feed query conditions such as id.eq below.
 */
public final class AlarmModel_Table extends ModelAdapter<AlarmModel> {
    /**
     * 声明主键
     **/
    public static final Property<Integer> id = new Property<Integer>(AlarmModel.class, "id");
    public static final Property<String> nevUserId = new Property<String>(AlarmModel.class, "nevUserId");
    public static final Property<String> tripSn = new Property<String>(AlarmModel.class, "tripSn");
    public static final Property<String> title = new Property<String>(AlarmModel.class, "title");
    public static final Property<String> address = new Property<String>(AlarmModel.class, "address");
    public static final Property<String> startTime = new Property<String>(AlarmModel.class, "startTime");
    public static final Property<String> serverTime = new Property<String>(AlarmModel.class, "serverTime");
    public static final Property<Long> longServerTime = new Property<Long>(AlarmModel.class, "longServerTime");
    public static final Property<Long> longStartTime = new Property<Long>(AlarmModel.class, "longStartTime");
    public static final Property<Integer> forwardTime = new Property<Integer>(AlarmModel.class, "forwardTime");
    public static final Property<String> repeatTime = new Property<String>(AlarmModel.class, "repeatTime");
    public static final Property<String> comment = new Property<String>(AlarmModel.class, "comment");
    public static final Property<Boolean> isSingleTime = new Property<Boolean>(AlarmModel.class, "isSingleTime");

    public static final Property<Boolean> isRepeat = new Property<Boolean>(AlarmModel.class, "isRepeat");
    public static final Property<Long> endTime = new Property<Long>(AlarmModel.class, "endTime");

    public static final Property<Integer> alarmCode = new Property<Integer>(AlarmModel.class, "alarmCode");
    public static final Property<Boolean> isEnable = new Property<Boolean>(AlarmModel.class, "isEnable");

    public static final Property<Integer> repeatMonday = new Property<Integer>(AlarmModel.class, "repeatMonday");
    public static final Property<Integer> repeatTuesday = new Property<Integer>(AlarmModel.class, "repeatTuesday");
    public static final Property<Integer> repeatWednesday = new Property<Integer>(AlarmModel.class, "repeatWednesday");
    public static final Property<Integer> repeatThursday = new Property<Integer>(AlarmModel.class, "repeatThursday");
    public static final Property<Integer> repeatFriday = new Property<Integer>(AlarmModel.class, "repeatFriday");
    public static final Property<Integer> repeatSaturday = new Property<Integer>(AlarmModel.class, "repeatSaturday");
    public static final Property<Integer> repeatSunday = new Property<Integer>(AlarmModel.class, "repeatSunday");

    /**
     * Lists the columns in table order with id first; getAllColumnProperties returns this very
     * array, so a change made through it is seen by every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, nevUserId, tripSn, title, address, startTime, serverTime,
            longServerTime, longStartTime, forwardTime, repeatTime, comment, isSingleTime, isRepeat, endTime, alarmCode,
            isEnable, repeatMonday, repeatTuesday, repeatWednesday, repeatThursday, repeatFriday, repeatSaturday, repeatSunday};

    public AlarmModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AlarmModel> getModelClass() {
        return AlarmModel.class;
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted so the name is taken literally wherever it is embedded in SQL.
        return "`AlarmModel`";
    }

    @Override
    public final AlarmModel newInstance() {
        // Returns an empty model whose fields hold Java defaults until loadFromCursor fills them.
        return new AlarmModel();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass either id or `id`; both reach the same case below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`nevUserId`": {
                return nevUserId;
            }
            case "`tripSn`": {
                return tripSn;
            }
            case "`title`": {
                return title;
            }
            case "`address`": {
                return address;
            }
            case "`startTime`": {
                return startTime;
            }
            case "`serverTime`": {
                return serverTime;
            }
            case "`longServerTime`": {
                return longServerTime;
            }
            case "`longStartTime`": {
                return longStartTime;
            }
            case "`forwardTime`": {
                return forwardTime;
            }
            case "`repeatTime`": {
                return repeatTime;
            }
            case "`comment`": {
                return comment;
            }
            case "`isSingleTime`": {
                return isSingleTime;
            }
            case "`isRepeat`": {
                return isRepeat;
            }
            case "`endTime`": {
                return endTime;
            }
            case "`alarmCode`": {
                return alarmCode;
            }
            case "`isEnable`": {
                return isEnable;
            }
            case "`repeatMonday`": {
                return repeatMonday;
            }
            case "`repeatTuesday`": {
                return repeatTuesday;
            }
            case "`repeatWednesday`": {
                return repeatWednesday;
            }
            case "`repeatThursday`": {
                return repeatThursday;
            }
            case "`repeatFriday`": {
                return repeatFriday;
            }
            case "`repeatSaturday`": {
                return repeatSaturday;
            }

            case "`repeatSunday`": {
                return repeatSunday;
            }
            default: {
                // Any name that is not one of the twenty-four columns, with exact case, ends up
                // here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(AlarmModel model, Number id) {
        // Copies the new row id into the model; intValue keeps only the int part of the number.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(AlarmModel model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Unquoted, unlike the column names in the SQL strings.
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AlarmModel model) {
        // id is left out so SQLite's AUTOINCREMENT chooses it; keys are backtick-quoted like the
        // column names in the SQL.
        values.put("`nevUserId`", model.nevUserId);
        values.put("`tripSn`", model.tripSn);
        values.put("`title`", model.title);
        values.put("`address`", model.address);
        values.put("`startTime`", model.startTime);
        values.put("`serverTime`", model.serverTime);
        values.put("`longServerTime`", model.longServerTime);
        values.put("`longStartTime`", model.longStartTime);
        values.put("`forwardTime`", model.forwardTime);
        values.put("`repeatTime`", model.repeatTime);
        values.put("`comment`", model.comment);
        // Booleans are stored as 1 or 0 because their columns are INTEGER; loadFromCursor reads
        // them back with getBoolean.
        values.put("`isSingleTime`", model.isSingleTime ? 1 : 0);
        values.put("`isRepeat`", model.isRepeat ? 1 : 0);
        values.put("`endTime`", model.endTime);
        values.put("`alarmCode`", model.alarmCode);
        values.put("`isEnable`", model.isEnable ? 1 : 0);
        values.put("`repeatMonday`", model.repeatMonday);
        values.put("`repeatTuesday`", model.repeatTuesday);
        values.put("`repeatWednesday`", model.repeatWednesday);
        values.put("`repeatThursday`", model.repeatThursday);
        values.put("`repeatFriday`", model.repeatFriday);
        values.put("`repeatSaturday`", model.repeatSaturday);

        values.put("`repeatSunday`", model.repeatSunday);
    }

    @Override
    public final void bindToContentValues(ContentValues values, AlarmModel model) {

        // Puts id first, then reuses bindToInsertValues for the other twenty-three columns.
        values.put("`id`", model.id);

        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, AlarmModel model, int start) {
        // Placeholders are 1-based and offset by start: with start 0, nevUserId lands on 1 and
        // repeatSunday on 23, matching the 23 placeholders of getInsertStatementQuery;
        // bindToStatement passes 1 so they shift one slot after its leading id.
        sqLiteStatement.bindStringOrNull(1 + start, model.nevUserId);
        sqLiteStatement.bindStringOrNull(2 + start, model.tripSn);
        sqLiteStatement.bindStringOrNull(3 + start, model.title);
        sqLiteStatement.bindStringOrNull(4 + start, model.address);
        sqLiteStatement.bindStringOrNull(5 + start, model.startTime);
        sqLiteStatement.bindStringOrNull(6 + start, model.serverTime);
        sqLiteStatement.bindLong(7 + start, model.longServerTime);
        sqLiteStatement.bindLong(8 + start, model.longStartTime);
        // forwardTime and the weekday fields are ints, widened to long for binding.
        sqLiteStatement.bindLong(9 + start, model.forwardTime);
        sqLiteStatement.bindStringOrNull(10 + start, model.repeatTime);
        sqLiteStatement.bindStringOrNull(11 + start, model.comment);
        // Uses the same 1/0 encoding as bindToInsertValues.
        sqLiteStatement.bindLong(12 + start, model.isSingleTime ? 1L : 0L);
        sqLiteStatement.bindLong(13 + start, model.isRepeat ? 1L : 0L);
        sqLiteStatement.bindLong(14 + start, model.endTime);
        sqLiteStatement.bindLong(15 + start, model.alarmCode);
        sqLiteStatement.bindLong(16 + start, model.isEnable ? 1L : 0L);
        sqLiteStatement.bindLong(17 + start, model.repeatMonday);
        sqLiteStatement.bindLong(18 + start, model.repeatTuesday);
        sqLiteStatement.bindLong(19 + start, model.repeatWednesday);
        sqLiteStatement.bindLong(20 + start, model.repeatThursday);
        sqLiteStatement.bindLong(21 + start, model.repeatFriday);
        sqLiteStatement.bindLong(22 + start, model.repeatSaturday);
        sqLiteStatement.bindLong(23 + start, model.repeatSunday);
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, AlarmModel model) {

        // id takes slot 1 and the other columns take 2 to 24, the order of
        // getCompiledStatementQuery.
        sqLiteStatement.bindLong(1, model.id);
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, AlarmModel model) {

        // Slot 1 is the SET value of id and slot 25 the WHERE key; both get model.id, so the row
        // keeps its id, and slots 2 to 24 follow the column order of getUpdateStatementQuery.
        sqLiteStatement.bindLong(1, model.id);
        sqLiteStatement.bindStringOrNull(2, model.nevUserId);
        sqLiteStatement.bindStringOrNull(3, model.tripSn);
        sqLiteStatement.bindStringOrNull(4, model.title);
        sqLiteStatement.bindStringOrNull(5, model.address);
        sqLiteStatement.bindStringOrNull(6, model.startTime);
        sqLiteStatement.bindStringOrNull(7, model.serverTime);
        sqLiteStatement.bindLong(8, model.longServerTime);
        sqLiteStatement.bindLong(9, model.longStartTime);
        sqLiteStatement.bindLong(10, model.forwardTime);
        sqLiteStatement.bindStringOrNull(11, model.repeatTime);
        sqLiteStatement.bindStringOrNull(12, model.comment);
        sqLiteStatement.bindLong(13, model.isSingleTime ? 1L : 0L);
        sqLiteStatement.bindLong(14, model.isRepeat ? 1L : 0L);
        sqLiteStatement.bindLong(15, model.endTime);
        sqLiteStatement.bindLong(16, model.alarmCode);
        sqLiteStatement.bindLong(17, model.isEnable ? 1L : 0L);
        sqLiteStatement.bindLong(18, model.repeatMonday);
        sqLiteStatement.bindLong(19, model.repeatTuesday);
        sqLiteStatement.bindLong(20, model.repeatWednesday);
        sqLiteStatement.bindLong(21, model.repeatThursday);
        sqLiteStatement.bindLong(22, model.repeatFriday);
        sqLiteStatement.bindLong(23, model.repeatSaturday);
        sqLiteStatement.bindLong(24, model.repeatSunday);
        // Binds the WHERE `id`=? key; if no row has this id, the update changes nothing.
        sqLiteStatement.bindLong(25, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, AlarmModel model) {
        // Deletes by id only; a model whose id is still 0 matches no row, since SQLite
        // autoincrement ids start at 1.
        sqLiteStatement.bindLong(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Lists twenty-three columns without id, bound by bindToInsertStatement with start 0.
        return "INSERT INTO `AlarmModel`(`nevUserId`,`tripSn`,`title`,`address`,`startTime`,`serverTime`,`longServerTime`," +
                "`longStartTime`,`forwardTime`,`repeatTime`,`comment`,`isSingleTime`,`isRepeat`,`endTime`,`alarmCode`," +
                "`isEnable`,`repeatMonday`,`repeatTuesday`,`repeatWednesday`,`repeatThursday`,`repeatFriday`,`repeatSaturday`," +
                "`repeatSunday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Matches the insert query plus id in front, giving twenty-four placeholders bound by
        // bindToStatement.
        return "INSERT INTO `AlarmModel`(`id`,`nevUserId`,`tripSn`,`title`,`address`,`startTime`,`serverTime`," +
                "`longServerTime`,`longStartTime`,`forwardTime`,`repeatTime`,`comment`,`isSingleTime`,`isRepeat`,`endTime`," +
                "`alarmCode`,`isEnable`,`repeatMonday`,`repeatTuesday`,`repeatWednesday`,`repeatThursday`,`repeatFriday`," +
                "`repeatSaturday`,`repeatSunday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Has twenty-five placeholders, twenty-four SET values and the WHERE id, bound by
        // bindToUpdateStatement.
        return "UPDATE `AlarmModel` SET `id`=?,`nevUserId`=?,`tripSn`=?,`title`=?,`address`=?,`startTime`=?," +
                "`serverTime`=?,`longServerTime`=?,`longStartTime`=?,`forwardTime`=?,`repeatTime`=?,`comment`=?," +
                "`isSingleTime`=?,`isRepeat`=?,`endTime`=?,`alarmCode`=?,`isEnable`=?,`repeatMonday`=?,`repeatTuesday`=?," +
                "`repeatWednesday`=?,`repeatThursday`=?,`repeatFriday`=?,`repeatSaturday`=?,`repeatSunday`=?" +
                " WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AlarmModel` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op when the table is already present, so existing rows and
        // columns stay as they are; booleans and millisecond times are both INTEGER columns.
        return "CREATE TABLE IF NOT EXISTS `AlarmModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `nevUserId` TEXT, `tripSn` TEXT," +
                " `title` TEXT, `address` TEXT, `startTime` TEXT, `serverTime` TEXT, `longServerTime` INTEGER, `longStartTime` INTEGER," +
                " `forwardTime` INTEGER, `repeatTime` TEXT, `comment` TEXT, `isSingleTime` INTEGER, `isRepeat` INTEGER," +
                " `endTime` INTEGER, `alarmCode` INTEGER, `isEnable` INTEGER, `repeatMonday` INTEGER, `repeatTuesday` INTEGER," +
                " `repeatWednesday` INTEGER, `repeatThursday` INTEGER, `repeatFriday` INTEGER, `repeatSaturday` INTEGER," +
                " `repeatSunday` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, AlarmModel model) {

        // Columns are looked up by name, so cursor column order does not matter; the OrDefault
        // getters fall back to 0 or null when a column is missing or NULL.
        model.id = cursor.getIntOrDefault("id");
        model.nevUserId = cursor.getStringOrDefault("nevUserId");
        model.tripSn = cursor.getStringOrDefault("tripSn");
        model.title = cursor.getStringOrDefault("title");
        model.address = cursor.getStringOrDefault("address");
        model.startTime = cursor.getStringOrDefault("startTime");
        model.serverTime = cursor.getStringOrDefault("serverTime");
        model.longServerTime = cursor.getLongOrDefault("longServerTime");
        model.longStartTime = cursor.getLongOrDefault("longStartTime");
        model.forwardTime = cursor.getIntOrDefault("forwardTime");
        model.repeatTime = cursor.getStringOrDefault("repeatTime");
        model.comment = cursor.getStringOrDefault("comment");

        // Booleans get an explicit check: a missing column (index -1) or a NULL value yields false
        // instead of reading an absent cell.
        int index_isSingleTime = cursor.getColumnIndex("isSingleTime");
        if (index_isSingleTime != -1 && !cursor.isNull(index_isSingleTime)) {
            model.isSingleTime = cursor.getBoolean(index_isSingleTime);
        } else {
            model.isSingleTime = false;
        }
        int index_isRepeat = cursor.getColumnIndex("isRepeat");
        if (index_isRepeat != -1 && !cursor.isNull(index_isRepeat)) {
            model.isRepeat = cursor.getBoolean(index_isRepeat);
        } else {
            model.isRepeat = false;
        }

        // Reading back 0 here means no end time, which AlarmManage treats as no expiry.
        model.endTime = cursor.getLongOrDefault("endTime");
        // Reading back 0 here means no alarm code, so AlarmManage cancels nothing before
        // scheduling.
        model.alarmCode = cursor.getIntOrDefault("alarmCode");

        int index_isEnable = cursor.getColumnIndex("isEnable");
        if (index_isEnable != -1 && !cursor.isNull(index_isEnable)) {
            model.isEnable = cursor.getBoolean(index_isEnable);
        } else {
            model.isEnable = false;
        }

        model.repeatMonday = cursor.getIntOrDefault("repeatMonday");
        model.repeatTuesday = cursor.getIntOrDefault("repeatTuesday");
        model.repeatWednesday = cursor.getIntOrDefault("repeatWednesday");
        model.repeatThursday = cursor.getIntOrDefault("repeatThursday");
        model.repeatFriday = cursor.getIntOrDefault("repeatFriday");
        model.repeatSaturday = cursor.getIntOrDefault("repeatSaturday");
        model.repeatSunday = cursor.getIntOrDefault("repeatSunday");
    }

    @Override
    public final boolean exists(AlarmModel model, DatabaseWrapper wrapper) {
        // The id > 0 test short-circuits: a model never inserted (id 0) is reported absent without
        // a query; otherwise it counts rows matching the primary key clause.
        return model.id > 0
                && SQLite.selectCountOf()
                .from(AlarmModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(AlarmModel model) {
        // The key is id alone, so the clause is one equality; for a model with id 7 it matches
        // `id`=7.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
