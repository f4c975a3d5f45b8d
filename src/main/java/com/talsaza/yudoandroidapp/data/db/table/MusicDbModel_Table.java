/*
 * Maps MusicDbModel objects to and from the MusicDbModel SQLite table through DBFlow's
 * ModelAdapter. The static Property columns give typed handles for building queries. The bind
 * methods fill the placeholders of the fixed INSERT, UPDATE and DELETE strings in exactly the
 * column order those strings list, and loadFromCursor reverses the insert by reading each column
 * back by name. Rows are keyed by musicId: update, delete, exists and getPrimaryConditionClause
 * all locate a row by that column. Adding a column means changing the properties, the SQL strings,
 * every bind method and the cursor reader together.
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

/**
 * Keeps no state of its own beyond the DatabaseDefinition handed to ModelAdapter; every method
 * works only from the static columns and the model passed in.
 */
public final class MusicDbModel_Table extends ModelAdapter<MusicDbModel> {
  /**
   * Primary Key for music data
   */
  public static final Property<String> musicId = new Property<String>(MusicDbModel.class, "musicId");

  /**
   * Music name
   */
  public static final Property<String> musicName = new Property<String>(MusicDbModel.class, "musicName");

  /**
   * Singer name
   */
  public static final Property<String> singerName = new Property<String>(MusicDbModel.class, "singerName");

  /**
   * Music pic url
   */
  public static final Property<String> picUrl = new Property<String>(MusicDbModel.class, "picUrl");

  /**
   * Music lrc url
   */
  public static final Property<String> lrcUrl = new Property<String>(MusicDbModel.class, "lrcUrl");

  /**
   * Music listen url
   */
  public static final Property<String> listenUrl = new Property<String>(MusicDbModel.class, "listenUrl");

  /**
   * is this music has collected
   */
  public static final Property<String> isCollection = new Property<String>(MusicDbModel.class, "isCollection");

  /**
   * time to add this music
   */
  public static final Property<Long> addTime = new Property<Long>(MusicDbModel.class, "addTime");

  /**
   * user id to categorize who added this music
   */
  public static final Property<String> nevUserId = new Property<String>(MusicDbModel.class, "nevUserId");

  /**
   * Same order as the column lists in getCompiledStatementQuery and getCreationQuery;
   * getAllColumnProperties returns this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{musicId, musicName, singerName, picUrl, lrcUrl, listenUrl, isCollection, addTime, nevUserId};

  public MusicDbModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MusicDbModel> getModelClass() {
    return MusicDbModel.class;
  }

  @Override
  public final String getTableName() {
    return "`MusicDbModel`";
  }

  @Override
  public final MusicDbModel newInstance() {
    return new MusicDbModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both musicId and `musicId` reach the same
    // case below.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`musicId`":
        return musicId;
      case "`musicName`":
        return musicName;
      case "`singerName`":
        return singerName;
      case "`picUrl`":
        return picUrl;
      case "`lrcUrl`":
        return lrcUrl;
      case "`listenUrl`":
        return listenUrl;
      case "`isCollection`":
        return isCollection;
      case "`addTime`":
        return addTime;
      case "`nevUserId`":
        return nevUserId;
      default:
        // Any name outside these nine columns ends here, including a column name that belongs to
        // another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MusicDbModel model) {
    // Keys carry the same backtick quoting as the SQL strings, and a null string field is stored
    // as a null value.
    values.put("`musicId`", model.musicId != null ? model.musicId : null);
    values.put("`musicName`", model.musicName != null ? model.musicName : null);
    values.put("`singerName`", model.singerName != null ? model.singerName : null);
    values.put("`picUrl`", model.picUrl != null ? model.picUrl : null);
    values.put("`lrcUrl`", model.lrcUrl != null ? model.lrcUrl : null);
    values.put("`listenUrl`", model.listenUrl != null ? model.listenUrl : null);
    values.put("`isCollection`", model.isCollection != null ? model.isCollection : null);
    // addTime is put without a null check, unlike the string columns.
    values.put("`addTime`", model.addTime);
    values.put("`nevUserId`", model.nevUserId != null ? model.nevUserId : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MusicDbModel model, int start) {
    // Placeholder i + start receives the i-th column of getCompiledStatementQuery; with start 0,
    // musicId fills placeholder 1 and nevUserId fills placeholder 9, and a larger start shifts the
    // whole block past earlier placeholders.
    statement.bindStringOrNull(1 + start, model.musicId);
    statement.bindStringOrNull(2 + start, model.musicName);
    statement.bindStringOrNull(3 + start, model.singerName);
    statement.bindStringOrNull(4 + start, model.picUrl);
    statement.bindStringOrNull(5 + start, model.lrcUrl);
    statement.bindStringOrNull(6 + start, model.listenUrl);
    statement.bindStringOrNull(7 + start, model.isCollection);
    statement.bindLong(8 + start, model.addTime);
    statement.bindStringOrNull(9 + start, model.nevUserId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MusicDbModel model) {
    // Placeholders 1 to 9 are the SET values of getUpdateStatementQuery, in its column order.
    statement.bindStringOrNull(1, model.musicId);
    statement.bindStringOrNull(2, model.musicName);
    statement.bindStringOrNull(3, model.singerName);
    statement.bindStringOrNull(4, model.picUrl);
    statement.bindStringOrNull(5, model.lrcUrl);
    statement.bindStringOrNull(6, model.listenUrl);
    statement.bindStringOrNull(7, model.isCollection);
    statement.bindLong(8, model.addTime);
    statement.bindStringOrNull(9, model.nevUserId);
    // Placeholder 10 is the WHERE key; it is the same musicId that placeholder 1 wrote, so the
    // matched row keeps its key.
    statement.bindStringOrNull(10, model.musicId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MusicDbModel model) {
    // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.musicId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MusicDbModel`(`musicId`,`musicName`,`singerName`,`picUrl`,`lrcUrl`,`listenUrl`,`isCollection`,`addTime`,`nevUserId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE clause needs the key a second time, which is why bindToUpdateStatement binds ten
    // values for nine columns.
    return "UPDATE `MusicDbModel` SET `musicId`=?,`musicName`=?,`singerName`=?,`picUrl`=?,`lrcUrl`=?,`listenUrl`=?,`isCollection`=?,`addTime`=?,`nevUserId`=? WHERE `musicId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MusicDbModel` WHERE `musicId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op; musicId is the primary key, so each musicId
    // names at most one row.
    return "CREATE TABLE IF NOT EXISTS `MusicDbModel`(`musicId` TEXT, `musicName` TEXT, `singerName` TEXT, `picUrl` TEXT, `lrcUrl` TEXT, `listenUrl` TEXT, `isCollection` TEXT, `addTime` INTEGER, `nevUserId` TEXT, PRIMARY KEY(`musicId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MusicDbModel model) {
    // Columns are looked up by name, so their order in the cursor does not matter; each OrDefault
    // reader falls back to a default when the column is absent or NULL.
    model.musicId = cursor.getStringOrDefault("musicId");
    model.musicName = cursor.getStringOrDefault("musicName");
    model.singerName = cursor.getStringOrDefault("singerName");
    model.picUrl = cursor.getStringOrDefault("picUrl");
    model.lrcUrl = cursor.getStringOrDefault("lrcUrl");
    model.listenUrl = cursor.getStringOrDefault("listenUrl");
    model.isCollection = cursor.getStringOrDefault("isCollection");
    model.addTime = cursor.getLongOrDefault("addTime");
    model.nevUserId = cursor.getStringOrDefault("nevUserId");
  }

  @Override
  public final boolean exists(MusicDbModel model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by getPrimaryConditionClause and reports the result through
    // hasData on the given wrapper.
    return SQLite.selectCountOf()
    .from(MusicDbModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MusicDbModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds one condition, musicId equal to the model's value, and exists depends on
    // it.
    clause.and(musicId.eq(model.musicId));
    return clause;
  }
}
