/*
 * Public-field record of one episode. It holds ids for the person, stage, disease, client and
 * creator, the stage name and key, string-typed dates, tags, hierarchy mappings, stage history,
 * tab permissions and a risk status.
 */
package org.belneren.mobile99dots.models;

import java.util.List;
import java.util.Map;

public class EpisodeDto {

    public Long id;
    public Long personId;
    public Long currentStageId;
    public String typeOfEpisode;
    public String stageName;
    public String createdDate;
    public String disease;
    public String stageKey;
    public List<String> currentTags;
    /**
     * hierarchyMappingsData holds typed HierarchyResponseRegistry values, while hierarchyMappings
     * keeps untyped Object values.
     */
    public Map<String, HierarchyResponseRegistry> hierarchyMappingsData;
    public Map<String, Object> hierarchyMappings;
    public Map<String, Object> stageData;
    public MiniMermDetails mermResponseData;
    public Long diseaseId;
    public List<EpisodeStageDto> stageDetails;
    public boolean deleted;
    public String diseaseIdOptions;
    public Long clientId;
    public String startDate;
    public String endDate;
    public String lastActivityDate;
    public Long addedBy;
    public Map<String, Object> associations;
    public List<TabPermissionDto> tabPermissions;

    public String riskStatus;

}
