/*
 * Maps PoiDbNavigationModel objects to and from the SQLite table `PoiDbNavigationModel` for
 * DBFlow, with poiId as the key. Query builders use the static Property fields to name columns.
 * The bindTo methods fill the placeholders of the matching insert, update and delete SQL strings,
 * in column order. loadFromCursor reads a row back into a model. exists and
 * getPrimaryConditionClause filter on poiId alone. The column order in ALL_COLUMN_PROPERTIES, the
 * SQL strings and the bind methods must therefore change together.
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

public final class PoiDbNavigationModel_Table extends ModelAdapter<PoiDbNavigationModel> {

  
  /**
   * Column handles for building typed conditions, such as poiId.eq(id) in
   * getPrimaryConditionClause; the string argument is the column name used in getCreationQuery.
   */
  public static final Property<String> poiId = new Property<String>(PoiDbNavigationModel.class, "poiId");

  public static final Property<Double> lati = new Property<Double>(PoiDbNavigationModel.class, "lati");

  public static final Property<Double> loti = new Property<Double>(PoiDbNavigationModel.class, "loti");

  public static final Property<String> title = new Property<String>(PoiDbNavigationModel.class, "title");

  public static final Property<String> snippet = new Property<String>(PoiDbNavigationModel.class, "snippet");

  public static final Property<Long> addTime = new Property<Long>(PoiDbNavigationModel.class, "addTime");

  public static final Property<String> nevUserId = new Property<String>(PoiDbNavigationModel.class, "nevUserId");

  /**
   * Keeps the same column order as the INSERT and CREATE statements; getAllColumnProperties
   * returns this one shared array each time.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{poiId,lati,loti,title,snippet,addTime,nevUserId};

  public PoiDbNavigationModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PoiDbNavigationModel> getModelClass() {
    return PoiDbNavigationModel.class;
  }

  @Override
  public final String getTableName() {
    return "`PoiDbNavigationModel`";
  }

  @Override
  public final PoiDbNavigationModel newInstance() {
    return new PoiDbNavigationModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Adds backticks unless the name already has them, so both "lati" and "`lati`" reach the
    // `lati` case; any other name, including a column of another table, throws
    // IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`poiId`": {
        return poiId;
      }
      case "`lati`": {
        return lati;
      }
      case "`loti`": {
        return loti;
      }
      case "`title`": {
        return title;
      }
      case "`snippet`": {
        return snippet;
      }
      case "`addTime`": {
        return addTime;
      }
      case "`nevUserId`": {
        return nevUserId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PoiDbNavigationModel model) {
    // Keys use the same backtick quoting as the SQL strings; the primitive lati, loti and addTime
    // are always written, and null strings go in as SQL NULL.
    values.put("`poiId`", model.poiId != null ? model.poiId : null);
    values.put("`lati`", model.lati);
    values.put("`loti`", model.loti);
    values.put("`title`", model.title != null ? model.title : null);
    values.put("`snippet`", model.snippet != null ? model.snippet : null);
    values.put("`addTime`", model.addTime);
    values.put("`nevUserId`", model.nevUserId != null ? model.nevUserId : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      PoiDbNavigationModel model, int start) {
    // Placeholders start+1 to start+7 follow the column list of getCompiledStatementQuery; with
    // start 0, poiId fills the first ? and nevUserId the seventh.
    statement.bindStringOrNull(start + 1, model.poiId);
    statement.bindDouble(start + 2,model.lati);
    statement.bindDouble(start + 3,model.loti);
    statement.bindStringOrNull(start + 4, model.title);
    statement.bindStringOrNull(start + 5, model.snippet);
    statement.bindLong(start + 6,model.addTime);
    statement.bindStringOrNull(start + 7, model.nevUserId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      PoiDbNavigationModel model) {
    statement.bindStringOrNull(1, model.poiId);
    statement.bindDouble(2,model.lati);
    statement.bindDouble(3,model.loti);
    statement.bindStringOrNull(4, model.title);
    statement.bindStringOrNull(5, model.snippet);
    statement.bindLong(6,model.addTime);
    statement.bindStringOrNull(7, model.nevUserId);
    // The eighth placeholder is the WHERE poiId=? of getUpdateStatementQuery; binding the model's
    // own poiId here means the row rewritten is the one whose key equals the value set in the
    // first placeholder.
    statement.bindStringOrNull(8, model.poiId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      PoiDbNavigationModel model) {
    // Fills the only placeholder, the WHERE poiId=? of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.poiId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PoiDbNavigationModel`(`poiId`,`lati`,`loti`,`title`,`snippet`,`addTime`,`nevUserId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PoiDbNavigationModel` SET `poiId`=?,`lati`=?,`loti`=?,`title`=?,`snippet`=?,`addTime`=?,`nevUserId`=? WHERE `poiId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PoiDbNavigationModel` WHERE `poiId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // poiId is the sole key column, so two models with the same poiId refer to the same row.
    return "CREATE TABLE IF NOT EXISTS `PoiDbNavigationModel`(`poiId` TEXT, `lati` REAL, `loti` REAL, `title` TEXT, `snippet` TEXT, `addTime` INTEGER, `nevUserId` TEXT, PRIMARY KEY(`poiId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PoiDbNavigationModel model) {
    // Reads by column name; a NULL or absent column gives the cursor's default (null for strings,
    // zero for numbers) instead of failing.
    model.poiId = cursor.getStringOrDefault("poiId");
    model.lati = cursor.getDoubleOrDefault("lati");
    model.loti = cursor.getDoubleOrDefault("loti");
    model.title = cursor.getStringOrDefault("title");
    model.snippet = cursor.getStringOrDefault("snippet");
    model.addTime = cursor.getLongOrDefault("addTime");
    model.nevUserId = cursor.getStringOrDefault("nevUserId");
  }

  @Override
  public final boolean exists(PoiDbNavigationModel model, DatabaseWrapper wrapper) {
    // Counts rows matching getPrimaryConditionClause, so presence depends only on poiId and not on
    // the other fields.
    return SQLite.selectCountOf()
    .from(PoiDbNavigationModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public final OperatorGroup getPrimaryConditionClause(PoiDbNavigationModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A single equality on poiId; exists uses this clause as its only filter.
    clause.and(poiId.eq(model.poiId));
    return clause;
  }
}
