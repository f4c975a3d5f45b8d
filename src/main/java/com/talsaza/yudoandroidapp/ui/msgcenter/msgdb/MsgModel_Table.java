/*
 * Maps MsgModel objects to and from the `MsgModel` SQLite table as a DBFlow ModelAdapter. Typed
 * Property constants name each column for building queries. The bind methods fill statement
 * placeholders in the exact column order of the matching query strings, so a column change must
 * touch both. Inserts leave id out so SQLite assigns it, and updateAutoIncrement writes the new
 * key back into the model. Updates and deletes find the row by id, and loadFromCursor fills a
 * model from one query row.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter.msgdb;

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
 * DBFlow model adapter for {@link MsgModel}.
 */
public final class MsgModel_Table extends ModelAdapter<MsgModel> {
    /**
     * Primary Key containing: id *
     */
    public static final Property<Integer> id = new Property<>(MsgModel.class, "id");
    public static final Property<String> nevUserId = new Property<>(MsgModel.class, "nevUserId");
    public static final Property<String> msgSn = new Property<>(MsgModel.class, "msgSn");
    public static final Property<String> msgTitle = new Property<>(MsgModel.class, "msgTitle");
    public static final Property<String> msgContent = new Property<>(MsgModel.class, "msgContent");
    public static final Property<String> msgTime = new Property<>(MsgModel.class, "msgTime");
    public static final Property<Long> currentTime = new Property<>(MsgModel.class, "currentTime");
    public static final Property<Long> orderTime = new Property<>(MsgModel.class, "orderTime");
    public static final Property<Boolean> isRead = new Property<>(MsgModel.class, "isRead");
    /**
     * The order follows the table definition; getAllColumnProperties hands out this same array
     * instance, so callers share it.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, nevUserId, msgSn, msgTitle, msgContent, msgTime, currentTime, orderTime, isRead};

    public MsgModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<MsgModel> getModelClass() {
        return MsgModel.class;
    }

    @Override
    public final String getTableName() {
        return "`MsgModel`";
    }

    @Override
    public final MsgModel newInstance() {
        return new MsgModel();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property getProperty(String columnName) {
        // Names are brought to backtick-quoted form before matching, so a caller may pass id or
        // `id`; a name of another table's column falls through to the exception.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`nevUserId`":
                return nevUserId;
            case "`msgSn`":
                return msgSn;
            case "`msgTitle`":
                return msgTitle;
            case "`msgContent`":
                return msgContent;
            case "`msgTime`":
                return msgTime;
            case "`currentTime`":
                return currentTime;
            case "`orderTime`":
                return orderTime;
            case "`isRead`":
                return isRead;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(MsgModel model, Number id) {
        // Receives the key SQLite assigned on insert; intValue wraps a key above Integer.MAX_VALUE
        // instead of rejecting it.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(MsgModel model) {
        // A model not yet inserted reports 0 here, because the int field defaults to 0.
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, MsgModel model) {
        // id is left out so the database assigns it; isRead goes in as 1 or 0 because the column
        // is INTEGER.
        values.put("`nevUserId`", model.nevUserId);
        values.put("`msgSn`", model.msgSn);
        values.put("`msgTitle`", model.msgTitle);
        values.put("`msgContent`", model.msgContent);
        values.put("`msgTime`", model.msgTime);
        values.put("`currentTime`", model.currentTime);
        values.put("`orderTime`", model.orderTime);
        values.put("`isRead`", model.isRead ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, MsgModel model) {
        // Puts id ahead of the insert columns, giving the full row for when the key is already
        // known.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MsgModel model, int start) {
        // Slots are shifted by start: with start 0 they fill the eight placeholders of
        // getInsertStatementQuery, and with start 1 they fill slots 2 to 9 after id in
        // getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.nevUserId);
        statement.bindStringOrNull(2 + start, model.msgSn);
        statement.bindStringOrNull(3 + start, model.msgTitle);
        statement.bindStringOrNull(4 + start, model.msgContent);
        statement.bindStringOrNull(5 + start, model.msgTime);
        statement.bindLong(6 + start, model.currentTime);
        statement.bindLong(7 + start, model.orderTime);
        statement.bindLong(8 + start, model.isRead ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, MsgModel model) {
        // Slot 1 takes id and the call below fills slots 2 to 9, matching the nine columns of
        // getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, MsgModel model) {
        // Slots 1 to 9 rewrite every column including id, and slot 10 binds the WHERE id, so the
        // row is found and written back under the same key.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.nevUserId);
        statement.bindStringOrNull(3, model.msgSn);
        statement.bindStringOrNull(4, model.msgTitle);
        statement.bindStringOrNull(5, model.msgContent);
        statement.bindStringOrNull(6, model.msgTime);
        statement.bindLong(7, model.currentTime);
        statement.bindLong(8, model.orderTime);
        statement.bindLong(9, model.isRead ? 1 : 0);
        statement.bindLong(10, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, MsgModel model) {
        // The single placeholder is the WHERE id of getDeleteStatementQuery.
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Eight columns without id; their order must match bindToInsertStatement slot for slot.
        return "INSERT INTO `MsgModel`(`nevUserId`,`msgSn`,`msgTitle`,`msgContent`,`msgTime`,`currentTime`,`orderTime`,`isRead`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same columns with id first; bindToStatement fills it in this order.
        return "INSERT INTO `MsgModel`(`id`,`nevUserId`,`msgSn`,`msgTitle`,`msgContent`,`msgTime`,`currentTime`,`orderTime`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `MsgModel` SET `id`=?,`nevUserId`=?,`msgSn`=?,`msgTitle`=?,`msgContent`=?,`msgTime`=?,`currentTime`=?,`orderTime`=?,`isRead`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MsgModel` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes the statement a no-op when the table is already there; AUTOINCREMENT
        // stops SQLite from reusing ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `MsgModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `nevUserId` TEXT, `msgSn` TEXT, `msgTitle` TEXT, `msgContent` TEXT, `msgTime` TEXT, `currentTime` INTEGER, `orderTime` INTEGER, `isRead` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, MsgModel model) {
        // The OrDefault getters fall back to 0 or null when a column is absent from the cursor or
        // NULL, instead of failing.
        model.id = cursor.getIntOrDefault("id");
        model.nevUserId = cursor.getStringOrDefault("nevUserId");
        model.msgSn = cursor.getStringOrDefault("msgSn");
        model.msgTitle = cursor.getStringOrDefault("msgTitle");
        model.msgContent = cursor.getStringOrDefault("msgContent");
        model.msgTime = cursor.getStringOrDefault("msgTime");
        model.currentTime = cursor.getLongOrDefault("currentTime");
        model.orderTime = cursor.getLongOrDefault("orderTime");
        // isRead is read by hand: a missing column (index -1) or a NULL value both leave the
        // message unread (false).
        final int index_isRead = cursor.getColumnIndex("isRead");
        if (index_isRead != -1 && !cursor.isNull(index_isRead)) {
            model.isRead = cursor.getBoolean(index_isRead);
        } else {
            model.isRead = false;
        }
    }

    @Override
    public final boolean exists(MsgModel model, DatabaseWrapper wrapper) {
        // An id of 0 or below means the model was never inserted, so the count query is skipped
        // and false is returned; otherwise it checks for a row with this id.
        return model.id > 0 && SQLite.selectCountOf().from(MsgModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MsgModel model) {
        // The primary key is id alone, so the clause is just id = model.id.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
