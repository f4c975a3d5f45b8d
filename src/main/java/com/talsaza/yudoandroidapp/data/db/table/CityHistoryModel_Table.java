/*
 * DBFlow adapter for CityHistoryModel, whose id column is generated by SQLite. Inserts either
 * leave id out so SQLite assigns it, or include it through the compiled statement. After an insert
 * the new id is written back to the model through updateAutoIncrement. Lookups, updates and
 * deletes all key on id, and exists skips the query for unsaved models whose id is still 0.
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

public final class CityHistoryModel_Table extends ModelAdapter<CityHistoryModel> {
  public static final Property<Integer> id = new Property<Integer>(CityHistoryModel.class, "id");

  public static final Property<String> nevUserId = new Property<String>(CityHistoryModel.class, "nevUserId");

  public static final Property<String> city = new Property<String>(CityHistoryModel.class, "city");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, nevUserId, city};

  public CityHistoryModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CityHistoryModel> getModelClass() {
    return CityHistoryModel.class;
  }

  @Override
  public final String getTableName() {
    return "`CityHistoryModel`";
  }

  @Override
  public final CityHistoryModel newInstance() {
    return new CityHistoryModel();
  }

  @Override
  public final Property getProperty(String name) {
    switch (QueryBuilder.quoteIfNeeded(name)) {
      // quoteIfNeeded adds backticks, so bare and quoted names both match; other names throw.
      case "`id`":
        return id;
      case "`nevUserId`":
        return nevUserId;
      case "`city`":
        return city;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(CityHistoryModel model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(CityHistoryModel model) {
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
  public final void bindToInsertValues(ContentValues values, CityHistoryModel model) {
    // Leaves id out so SQLite assigns it on insert.
    values.put("`nevUserId`", model.nevUserId);

    values.put("`city`", model.city);

  }

  @Override
  public final void bindToContentValues(ContentValues values, CityHistoryModel model) {
    // Adds id before the other columns, for writes that must carry an explicit key.
    values.put("`id`", model.id);

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CityHistoryModel model, int start) {
    // Fills placeholders from start+1: with start 0 they match the two-column insert; with start
    // 1, as in bindToStatement, they land at 2 and 3 after id.
    statement.bindStringOrNull(start + 1, model.nevUserId);

    statement.bindStringOrNull(start + 2, model.city);

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CityHistoryModel model) {
    // Id goes at index 1, then nevUserId and city shift to 2 and 3, matching the three
    // placeholders of the compiled insert.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CityHistoryModel model) {
    // Indexes 1 to 3 fill SET; index 4 is the WHERE key, bound from the same id.
    statement.bindLong(1, model.id);

    statement.bindStringOrNull(2, model.nevUserId);

    statement.bindStringOrNull(3, model.city);

    statement.bindLong(4, model.id);

  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CityHistoryModel model) {
    // Matches the single placeholder of the delete SQL.
    statement.bindLong(1, model.id);

  }

  @Override
  public final String getInsertStatementQuery() {
    // Two placeholders with no id, so SQLite picks the next key.
    return "INSERT INTO `CityHistoryModel`(`nevUserId`,`city`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Three placeholders including id, paired with bindToStatement.
    return "INSERT INTO `CityHistoryModel`(`id`,`nevUserId`,`city`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CityHistoryModel` SET `id`=?,`nevUserId`=?,`city`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CityHistoryModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out keys above any it has used before, so a deleted row's id
    // is not reused.
    return "CREATE TABLE IF NOT EXISTS `CityHistoryModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `nevUserId` TEXT, `city` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CityHistoryModel model) {
    // A missing or null id reads as 0.
    model.id = cursor.getIntOrDefault("id");
    model.nevUserId = cursor.getStringOrDefault("nevUserId");
    model.city = cursor.getStringOrDefault("city");
  }

  @Override
  public final boolean exists(CityHistoryModel model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits for unsaved models: an id of 0 returns false without a query,
    // so save inserts.
    return model.id > 0 && SQLite.selectCountOf()
    .from(CityHistoryModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CityHistoryModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause matches on id alone.
    clause.and(id.eq(model.id));
    return clause;
  }
}
