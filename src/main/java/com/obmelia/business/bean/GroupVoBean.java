package com.obmelia.business.bean;

/**
 * A group's reward rules and members, as their rows show them.
 */
public class GroupVoBean {
    /**
     * One reward rule: its name, amount and reward amount.
     */
    public static class RewardVoListBean {
        private String name;
        private Double amount;
        private Double rewardAmount;

        public String getName() {
            return name;
        }

        public Double getAmount() {
            return amount;
        }

        public Double getRewardAmount() {
            return rewardAmount;
        }
    }

    /**
     * One member: name and photo address.
     */
    public static class UserVoListBean {
        private String name;
        private String photo;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
