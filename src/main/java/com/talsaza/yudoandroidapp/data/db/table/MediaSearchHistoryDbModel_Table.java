/*
 * Adapts `MediaSearchHistoryDbModel` objects to the `MediaSearchHistoryDbModel` SQLite table
 * through DBFlow's `ModelAdapter`. The table has five columns, with `historyId` as the
 * autoincrement primary key. Each bind method fills the `?` placeholders of one SQL string
 * returned by the query methods, in that string's column order. Inserts leave `historyId` out and
 * store the new key back through `updateAutoIncrement`, while update, delete and `exists` find the
 * row by `historyId`.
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

public final class MediaSearchHistoryDbModel_Table extends ModelAdapter<MediaSearchHistoryDbModel> {
  /**
   * id
   */
  public static final Property<Integer> historyId = new Property<Integer>(MediaSearchHistoryDbModel.class, "historyId");

  public static final Property<String> keyword = new Property<String>(MediaSearchHistoryDbModel.class, "keyword");

  /**
   * 最后搜索时间
   */
  public static final Property<Long> updateTime = new Property<Long>(MediaSearchHistoryDbModel.class, "updateTime");

  /**
   * 搜索音频or视频
   */
  public static final Property<Integer> type = new Property<Integer>(MediaSearchHistoryDbModel.class, "type");

  /**
   * 保存当前登录的用户id
   */
  public static final Property<String> userId = new Property<String>(MediaSearchHistoryDbModel.class, "userId");

  /**
   * Order matches the table definition and the compiled insert, with `historyId` first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{historyId,keyword,updateTime,type,userId};

  public MediaSearchHistoryDbModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MediaSearchHistoryDbModel> getModelClass() {
    return MediaSearchHistoryDbModel.class;
  }

  @Override
  public final String getTableName() {
    return "`MediaSearchHistoryDbModel`";
  }

  @Override
  public final MediaSearchHistoryDbModel newInstance() {
    return new MediaSearchHistoryDbModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Plain and backtick-quoted names resolve alike; an unknown column throws rather than
    // returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`historyId`": {
        return historyId;
      }
      case "`keyword`": {
        return keyword;
      }
      case "`updateTime`": {
        return updateTime;
      }
      case "`type`": {
        return type;
      }
      case "`userId`": {
        return userId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(MediaSearchHistoryDbModel model, Number id) {
    // Stores the row id SQLite assigned after an insert, narrowed to int.
    model.historyId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(MediaSearchHistoryDbModel model) {
    return model.historyId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "historyId";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MediaSearchHistoryDbModel model) {
    // A null keyword or user id becomes SQL NULL.
    values.put("`keyword`", model.keyword != null ? model.keyword : null);
    values.put("`updateTime`", model.updateTime);
    values.put("`type`", model.type);
    values.put("`userId`", model.userId != null ? model.userId : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, MediaSearchHistoryDbModel model) {
    // Unlike `bindToInsertValues`, this includes the key, so the values can target an existing
    // row.
    values.put("`historyId`", model.historyId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MediaSearchHistoryDbModel model, int start) {
    // With `start` 0 these fill the four placeholders of `getInsertStatementQuery`;
    // `bindToStatement` passes 1 so they follow `historyId`.
    statement.bindStringOrNull(1 + start, model.keyword);
    statement.bindLong(2 + start, model.updateTime);
    // `type` is an int widened for `bindLong`; the values it holds are not defined here.
    statement.bindLong(3 + start, model.type);
    statement.bindStringOrNull(4 + start, model.userId);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MediaSearchHistoryDbModel model) {
    // Fills the five placeholders of `getCompiledStatementQuery`, key first.
    statement.bindLong(1, model.historyId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MediaSearchHistoryDbModel model) {
    // Six placeholders: five `SET` values and the `WHERE` key at 6, both from `historyId`, so the
    // key never changes on update.
    statement.bindLong(1, model.historyId);
    statement.bindStringOrNull(2, model.keyword);
    statement.bindLong(3, model.updateTime);
    statement.bindLong(4, model.type);
    statement.bindStringOrNull(5, model.userId);
    statement.bindLong(6, model.historyId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MediaSearchHistoryDbModel model) {
    statement.bindLong(1, model.historyId);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MediaSearchHistoryDbModel`(`keyword`,`updateTime`,`type`,`userId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MediaSearchHistoryDbModel`(`historyId`,`keyword`,`updateTime`,`type`,`userId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MediaSearchHistoryDbModel` SET `historyId`=?,`keyword`=?,`updateTime`=?,`type`=?,`userId`=? WHERE `historyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MediaSearchHistoryDbModel` WHERE `historyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // `updateTime` is a plain INTEGER; any ordering by it is left to the queries that read this
    // table.
    return "CREATE TABLE IF NOT EXISTS `MediaSearchHistoryDbModel`(`historyId` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT, `updateTime` INTEGER, `type` INTEGER, `userId` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MediaSearchHistoryDbModel model) {
    // An absent or NULL column gives 0 for numbers and null for strings.
    model.historyId = cursor.getIntOrDefault("historyId");
    model.keyword = cursor.getStringOrDefault("keyword");
    model.updateTime = cursor.getLongOrDefault("updateTime");
    model.type = cursor.getIntOrDefault("type");
    model.userId = cursor.getStringOrDefault("userId");
  }

  @Override
  public final boolean exists(MediaSearchHistoryDbModel model, DatabaseWrapper wrapper) {
    // An unsaved model (`historyId` 0) reports false without touching the database; otherwise a
    // count query on the key decides.
    return model.historyId > 0 && SQLite.selectCountOf()
    .from(MediaSearchHistoryDbModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MediaSearchHistoryDbModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Primary-key condition `historyId = model.historyId`, used by `exists`.
    clause.and(historyId.eq(model.historyId));
    return clause;
  }
}
