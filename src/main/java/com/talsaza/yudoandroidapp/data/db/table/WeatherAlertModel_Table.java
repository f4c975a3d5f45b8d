/*
 * Maps WeatherAlertModel objects to and from a SQLite table of twelve columns through DBFlow's
 * ModelAdapter. The static Property constants let queries name columns, and the fixed SQL strings
 * say which columns each statement touches. The bind methods fill those strings' placeholders in
 * the same column order, and loadFromCursor reads a row back into a model. The id column is an
 * autoincrement primary key: plain inserts leave it out and updateAutoIncrement writes the
 * generated key back. Update, delete and exists all match rows by id alone.
 */
package com.talsaza.yudoandroidapp.data.db.table;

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

public final class WeatherAlertModel_Table extends ModelAdapter<WeatherAlertModel> {
  /**
   * Primary key column, filled in by SQLite on insert; it is the only column used in WHERE clauses
   * here.
   */
  public static final Property<Integer> id = new Property<Integer>(WeatherAlertModel.class, "id");

  public static final Property<Integer> alertId = new Property<Integer>(WeatherAlertModel.class, "alertId");

  public static final Property<String> msgId = new Property<String>(WeatherAlertModel.class, "msgId");

  public static final Property<String> nevUserId = new Property<String>(WeatherAlertModel.class, "nevUserId");

  public static final Property<String> title = new Property<String>(WeatherAlertModel.class, "title");

  public static final Property<String> content = new Property<String>(WeatherAlertModel.class, "content");

  /**
   * Boolean columns are stored as INTEGER 1 or 0, both on bind and in the CREATE statement.
   */
  public static final Property<Boolean> isRead = new Property<Boolean>(WeatherAlertModel.class, "isRead");

  public static final Property<Boolean> isDelete = new Property<Boolean>(WeatherAlertModel.class, "isDelete");

  public static final Property<String> time = new Property<String>(WeatherAlertModel.class, "time");

  public static final Property<Long> longTime = new Property<Long>(WeatherAlertModel.class, "longTime");

  public static final Property<String> alertTime = new Property<String>(WeatherAlertModel.class, "alertTime");

  public static final Property<String> city = new Property<String>(WeatherAlertModel.class, "city");

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Order matches the column order of the CREATE TABLE statement and the compiled insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {id, alertId, msgId, nevUserId, title, content, isRead, isDelete, time, longTime, alertTime, city};

  public WeatherAlertModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WeatherAlertModel> getModelClass() {
    return WeatherAlertModel.class;
  }

  @Override
  public final String getTableName() {
    return "`WeatherAlertModel`";
  }

  @Override
  public final WeatherAlertModel newInstance() {
    return new WeatherAlertModel();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Quoting first means "title" and "`title`" both hit the same case; any name not listed falls
    // to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`alertId`": {
        return alertId;
      }
      case "`msgId`": {
        return msgId;
      }
      case "`nevUserId`": {
        return nevUserId;
      }
      case "`title`": {
        return title;
      }
      case "`content`": {
        return content;
      }
      case "`isRead`": {
        return isRead;
      }
      case "`isDelete`": {
        return isDelete;
      }
      case "`time`": {
        return time;
      }
      case "`longTime`": {
        return longTime;
      }
      case "`alertTime`": {
        return alertTime;
      }
      case "`city`": {
        return city;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(WeatherAlertModel model, Number id) {
    // Receives the row id SQLite generated for an insert; intValue keeps only the low 32 bits, so
    // an id beyond int range would not round-trip.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(WeatherAlertModel model) {
    // A value of 0 or below is what exists treats as a model that has never been stored.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WeatherAlertModel model) {
    // id is left out so SQLite assigns it; this key set matches getInsertStatementQuery.
    values.put("`alertId`", model.alertId);
    values.put("`msgId`", model.msgId);
    values.put("`nevUserId`", model.nevUserId);
    values.put("`title`", model.title);
    values.put("`content`", model.content);
    values.put("`isRead`", model.isRead ? 1 : 0);
    values.put("`isDelete`", model.isDelete ? 1 : 0);
    values.put("`time`", model.time);
    values.put("`longTime`", model.longTime);
    values.put("`alertTime`", model.alertTime);
    values.put("`city`", model.city);
  }

  @Override
  public final void bindToContentValues(ContentValues values, WeatherAlertModel model) {
    // Puts id ahead of the other columns, giving the full twelve-column row used when the key is
    // already known.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, WeatherAlertModel model,
      int start) {
    // Slots are offset by start: with start 0 they fill the 11 placeholders of
    // getInsertStatementQuery, and bindToStatement passes 1 so id takes slot 1 and these fill
    // slots 2 to 12 of getCompiledStatementQuery.
    databaseStatement.bindLong(start + 1, model.alertId);
    databaseStatement.bindStringOrNull(start + 2, model.msgId);
    databaseStatement.bindStringOrNull(start + 3, model.nevUserId);
    databaseStatement.bindStringOrNull(start + 4, model.title);
    databaseStatement.bindStringOrNull(start + 5, model.content);
    databaseStatement.bindLong(start + 6, model.isRead ? 1L : 0L);
    databaseStatement.bindLong(start + 7, model.isDelete ? 1L : 0L);
    databaseStatement.bindStringOrNull(start + 8, model.time);
    databaseStatement.bindLong(start + 9, model.longTime);
    databaseStatement.bindStringOrNull(start + 10, model.alertTime);
    databaseStatement.bindStringOrNull(start + 11, model.city);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, WeatherAlertModel model) {
    // Slot 1 is id in the compiled insert; the remaining columns follow from slot 2.
    databaseStatement.bindLong(1, model.id);
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      WeatherAlertModel model) {
    // Slots 1 to 12 are the SET values and slot 13 is the WHERE key; binding the same id to both
    // keeps the row's key unchanged.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindLong(2, model.alertId);
    databaseStatement.bindStringOrNull(3, model.msgId);
    databaseStatement.bindStringOrNull(4, model.nevUserId);
    databaseStatement.bindStringOrNull(5, model.title);
    databaseStatement.bindStringOrNull(6, model.content);
    databaseStatement.bindLong(7, model.isRead ? 1L : 0L);
    databaseStatement.bindLong(8, model.isDelete ? 1L : 0L);
    databaseStatement.bindStringOrNull(9, model.time);
    databaseStatement.bindLong(10, model.longTime);
    databaseStatement.bindStringOrNull(11, model.alertTime);
    databaseStatement.bindStringOrNull(12, model.city);
    databaseStatement.bindLong(13, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      WeatherAlertModel model) {
    // Single placeholder, matching the id condition of getDeleteStatementQuery.
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Eleven placeholders, no id, so the autoincrement key is generated.
    return "INSERT INTO `WeatherAlertModel`(`alertId`,`msgId`,`nevUserId`,`title`,`content`,`isRead`,`isDelete`,`time`,`longTime`,`alertTime`,`city`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders including id, used with bindToStatement when the key is supplied.
    return "INSERT INTO `WeatherAlertModel`(`id`,`alertId`,`msgId`,`nevUserId`,`title`,`content`,`isRead`,`isDelete`,`time`,`longTime`,`alertTime`,`city`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen placeholders in all: twelve column values, then the id that picks the row.
    return "UPDATE `WeatherAlertModel` SET `id`=?,`alertId`=?,`msgId`=?,`nevUserId`=?,`title`=?,`content`=?,`isRead`=?,`isDelete`=?,`time`=?,`longTime`=?,`alertTime`=?,`city`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WeatherAlertModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without error.
    return "CREATE TABLE IF NOT EXISTS `WeatherAlertModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `alertId` INTEGER, `msgId` TEXT, `nevUserId` TEXT, `title` TEXT, `content` TEXT, `isRead` INTEGER, `isDelete` INTEGER, `time` TEXT, `longTime` INTEGER, `alertTime` TEXT, `city` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, WeatherAlertModel model) {
    // Missing or NULL columns fall back to a default (0 or null), as the boolean blocks below do
    // by hand.
    model.id = flowCursor.getIntOrDefault("id");
    model.alertId = flowCursor.getIntOrDefault("alertId");
    model.msgId = flowCursor.getStringOrDefault("msgId");
    model.nevUserId = flowCursor.getStringOrDefault("nevUserId");
    model.title = flowCursor.getStringOrDefault("title");
    model.content = flowCursor.getStringOrDefault("content");
    // getColumnIndex gives -1 when the cursor lacks the column; both that and a NULL cell leave
    // isRead false.
    int index_isRead = flowCursor.getColumnIndex("isRead");
    if (index_isRead != -1 && !flowCursor.isNull(index_isRead)) {
      model.isRead = flowCursor.getBoolean(index_isRead);
    } else {
      model.isRead = false;
    }
    // Same rule as isRead: absent column or NULL cell yields false.
    int index_isDelete = flowCursor.getColumnIndex("isDelete");
    if (index_isDelete != -1 && !flowCursor.isNull(index_isDelete)) {
      model.isDelete = flowCursor.getBoolean(index_isDelete);
    } else {
      model.isDelete = false;
    }
    model.time = flowCursor.getStringOrDefault("time");
    model.longTime = flowCursor.getLongOrDefault("longTime");
    model.alertTime = flowCursor.getStringOrDefault("alertTime");
    model.city = flowCursor.getStringOrDefault("city");
  }

  @Override
  public final boolean exists(WeatherAlertModel model, DatabaseWrapper wrapper) {
    // Short-circuits to false for id 0 or below without querying; otherwise counts rows whose id
    // matches, e.g. id 5 gives true only if row 5 is present.
    return model.id > 0 && SQLite.selectCountOf()
    .from(WeatherAlertModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WeatherAlertModel model) {
    // Equality on id only; update, delete and exists share this condition.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
