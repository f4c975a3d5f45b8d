/*
 * Maps rows of the `DownloadModel` SQLite table to and from `DownloadModel` objects for DBFlow's
 * `ModelAdapter`. The static `Property` columns are used to build typed queries and `WHERE`
 * clauses. Each bind method fills the positional `?` placeholders of one SQL string returned by
 * the query methods, so its order of bind calls must match that string's column order. `id` is an
 * autoincrement primary key: plain inserts leave it out, `updateAutoIncrement` stores the key
 * SQLite assigns, and update, delete and `exists` find the row by `id`.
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

public final class DownloadModel_Table extends ModelAdapter<DownloadModel> {
  /**
   * 主键id
   */
  public static final Property<Integer> id = new Property<Integer>(DownloadModel.class, "id");

  /**
   * 下载资源名称
   */
  public static final Property<String> name = new Property<String>(DownloadModel.class, "name");

  /**
   * 保存用户id
   */
  public static final Property<String> nevUserId = new Property<String>(DownloadModel.class, "nevUserId");

  /**
   * 下载资源url
   */
  public static final Property<String> url = new Property<String>(DownloadModel.class, "url");

  /**
   * 资源封面url
   */
  public static final Property<String> thumb = new Property<String>(DownloadModel.class, "thumb");

  /**
   * 资源全时长
   */
  public static final Property<Long> fullTime = new Property<Long>(DownloadModel.class, "fullTime");

  /**
   * 资源全大小
   */
  public static final Property<Long> fullSize = new Property<Long>(DownloadModel.class, "fullSize");

  /**
   * 已下载的大小
   */
  public static final Property<Long> downloadSize = new Property<Long>(DownloadModel.class, "downloadSize");

  /**
   * 下载状态
   */
  public static final Property<Integer> downloadStatus = new Property<Integer>(DownloadModel.class, "downloadStatus");

  /**
   * 下载占总大小百分比
   */
  public static final Property<Double> downloadPrecent = new Property<Double>(DownloadModel.class, "downloadPrecent");

  /**
   * 下载速度
   */
  public static final Property<Long> downloadSpeed = new Property<Long>(DownloadModel.class, "downloadSpeed");

  /**
   * 是否是视频
   */
  public static final Property<Boolean> isVideo = new Property<Boolean>(DownloadModel.class, "isVideo");

  /**
   * Same column order as `getCreationQuery` and `getCompiledStatementQuery`, with `id` first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,nevUserId,url,thumb,fullTime,fullSize,downloadSize,downloadStatus,downloadPrecent,downloadSpeed,isVideo};

  public DownloadModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadModel> getModelClass() {
    return DownloadModel.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadModel`";
  }

  @Override
  public final DownloadModel newInstance() {
    return new DownloadModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "id" and "`id`" reach the same case; any name not in this table
    // falls to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`nevUserId`": {
        return nevUserId;
      }
      case "`url`": {
        return url;
      }
      case "`thumb`": {
        return thumb;
      }
      case "`fullTime`": {
        return fullTime;
      }
      case "`fullSize`": {
        return fullSize;
      }
      case "`downloadSize`": {
        return downloadSize;
      }
      case "`downloadStatus`": {
        return downloadStatus;
      }
      case "`downloadPrecent`": {
        return downloadPrecent;
      }
      case "`downloadSpeed`": {
        return downloadSpeed;
      }
      case "`isVideo`": {
        return isVideo;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(DownloadModel model, Number id) {
    // `intValue` narrows the row id SQLite returns into the model's int field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(DownloadModel model) {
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
  public final void bindToInsertValues(ContentValues values, DownloadModel model) {
    // Null strings are stored as SQL NULL; the ternary yields the same value in both branches.
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`nevUserId`", model.nevUserId != null ? model.nevUserId : null);
    values.put("`url`", model.url != null ? model.url : null);
    values.put("`thumb`", model.thumb != null ? model.thumb : null);
    values.put("`fullTime`", model.fullTime);
    values.put("`fullSize`", model.fullSize);
    values.put("`downloadSize`", model.downloadSize);
    values.put("`downloadStatus`", model.downloadStatus);
    values.put("`downloadPrecent`", model.downloadPrecent);
    values.put("`downloadSpeed`", model.downloadSpeed);
    // The boolean is stored as 1 or 0 in the INTEGER column, the same encoding
    // `bindToInsertStatement` uses.
    values.put("`isVideo`", model.isVideo ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DownloadModel model) {
    // Adds `id` on top of the insert values, so these values carry the key while
    // `bindToInsertValues` alone lets SQLite assign it.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadModel model, int start) {
    // Indexes are shifted by `start`; with `start` 0 they fill the 11 placeholders of
    // `getInsertStatementQuery`, and `bindToStatement` passes 1 so `name` lands at 2 after `id` at
    // 1.
    statement.bindStringOrNull(1 + start, model.name);
    statement.bindStringOrNull(2 + start, model.nevUserId);
    statement.bindStringOrNull(3 + start, model.url);
    statement.bindStringOrNull(4 + start, model.thumb);
    statement.bindLong(5 + start, model.fullTime);
    statement.bindLong(6 + start, model.fullSize);
    statement.bindLong(7 + start, model.downloadSize);
    // The int status is widened to long because SQLite binds integers as 64-bit.
    statement.bindLong(8 + start, model.downloadStatus);
    statement.bindDouble(9 + start, model.downloadPrecent);
    statement.bindLong(10 + start, model.downloadSpeed);
    statement.bindLong(11 + start, model.isVideo ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadModel model) {
    // Fills the 12 placeholders of `getCompiledStatementQuery`: `id` at 1, then the other 11
    // columns at 2 to 12.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadModel model) {
    // Fills the 13 placeholders of `getUpdateStatementQuery`: the 12 `SET` values, then the
    // `WHERE` key at 13. Both positions take `model.id`, so the row keeps its key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.nevUserId);
    statement.bindStringOrNull(4, model.url);
    statement.bindStringOrNull(5, model.thumb);
    statement.bindLong(6, model.fullTime);
    statement.bindLong(7, model.fullSize);
    statement.bindLong(8, model.downloadSize);
    statement.bindLong(9, model.downloadStatus);
    statement.bindDouble(10, model.downloadPrecent);
    statement.bindLong(11, model.downloadSpeed);
    statement.bindLong(12, model.isVideo ? 1L : 0L);
    statement.bindLong(13, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadModel model) {
    // Fills the single `WHERE` placeholder of `getDeleteStatementQuery`.
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DownloadModel`(`name`,`nevUserId`,`url`,`thumb`,`fullTime`,`fullSize`,`downloadSize`,`downloadStatus`,`downloadPrecent`,`downloadSpeed`,`isVideo`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadModel`(`id`,`name`,`nevUserId`,`url`,`thumb`,`fullTime`,`fullSize`,`downloadSize`,`downloadStatus`,`downloadPrecent`,`downloadSpeed`,`isVideo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadModel` SET `id`=?,`name`=?,`nevUserId`=?,`url`=?,`thumb`=?,`fullTime`=?,`fullSize`=?,`downloadSize`=?,`downloadStatus`=?,`downloadPrecent`=?,`downloadSpeed`=?,`isVideo`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // `IF NOT EXISTS` makes this statement do nothing when the table is already present.
    // `AUTOINCREMENT` keeps SQLite from reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `DownloadModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `nevUserId` TEXT, `url` TEXT, `thumb` TEXT, `fullTime` INTEGER, `fullSize` INTEGER, `downloadSize` INTEGER, `downloadStatus` INTEGER, `downloadPrecent` REAL, `downloadSpeed` INTEGER, `isVideo` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadModel model) {
    // The `...OrDefault` readers give the type's default (0, or null for strings) when a column is
    // absent or NULL.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.nevUserId = cursor.getStringOrDefault("nevUserId");
    model.url = cursor.getStringOrDefault("url");
    model.thumb = cursor.getStringOrDefault("thumb");
    model.fullTime = cursor.getLongOrDefault("fullTime");
    model.fullSize = cursor.getLongOrDefault("fullSize");
    model.downloadSize = cursor.getLongOrDefault("downloadSize");
    model.downloadStatus = cursor.getIntOrDefault("downloadStatus");
    model.downloadPrecent = cursor.getDoubleOrDefault("downloadPrecent");
    model.downloadSpeed = cursor.getLongOrDefault("downloadSpeed");
    // `isVideo` is read by index: -1 means the column is not in the cursor. Both that case and a
    // NULL value give false.
    int index_isVideo = cursor.getColumnIndex("isVideo");
    if (index_isVideo != -1 && !cursor.isNull(index_isVideo)) {
      model.isVideo = cursor.getBoolean(index_isVideo);
    } else {
      model.isVideo = false;
    }
  }

  @Override
  public final boolean exists(DownloadModel model, DatabaseWrapper wrapper) {
    // An `id` of 0 or less, as on a model that has never been saved, returns false without a
    // query. Otherwise a count query filtered on the primary key runs, and `hasData` reports
    // whether it found the row.
    return model.id > 0 && SQLite.selectCountOf()
    .from(DownloadModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadModel model) {
    // Builds the condition `id = model.id`, which `exists` uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
